/*
 * SoundPool load listener that plays the current word once loading completes, but only when
 * soundEnabled and animate are both set. It plays by the current word's id rather than sampleId
 * and does not check status. It logs click_bell1 before the answer is shown and click_bell2 after.
 */
package com.zenvenex.practice;

import android.media.SoundPool;

import com.umeng.analytics.MobclickAgent;

class PracticeSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final PracticeActivity activity;
    private final boolean animate;

    PracticeSoundLoadListener(PracticeActivity activity, boolean animate) {
        this.activity = activity;
        this.animate = animate;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (activity.soundEnabled && animate) {
            activity.soundPlayer.play(activity.currentWord.getId());
            if (!activity.answerShown) {
                MobclickAgent.onEvent(activity.getApplicationContext(), "click_bell1");
            } else {
                MobclickAgent.onEvent(activity.getApplicationContext(), "click_bell2");
            }
        }
    }
}
