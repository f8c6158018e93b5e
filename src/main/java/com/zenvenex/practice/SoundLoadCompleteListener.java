/*
 * SoundPool load listener, reached through a SoundLoadCallback, that plays the current word's
 * sound when loading completes if soundEnabled and animate are both true. It plays by word id and
 * ignores sampleId and status. The analytics event is click_bell1 while the answer is hidden and
 * click_bell2 once it is shown.
 */
package com.zenvenex.practice;

import android.media.SoundPool;

import com.umeng.analytics.MobclickAgent;

class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    final SoundLoadCallback parent;
    private final boolean animate;

    SoundLoadCompleteListener(SoundLoadCallback parent, boolean animate) {
        this.parent = parent;
        this.animate = animate;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (parent.activity.soundEnabled && animate) {
            parent.activity.soundPlayer.play(parent.activity.currentWord.getId());
            if (!parent.activity.answerShown) {
                MobclickAgent.onEvent(parent.activity.getApplicationContext(), "click_bell1");
            } else {
                MobclickAgent.onEvent(parent.activity.getApplicationContext(), "click_bell2");
            }
        }
    }
}
