/*
 * Runs once the result arrives, whatever it holds. It starts loading the current word's sound from
 * a path built from its BODY and installs a SoundLoadCompleteListener that plays it when loading
 * ends. Any exception, for example from a null currentWord, is reported to analytics instead of
 * propagating.
 */
package com.zenvenex.practice;

import com.zenvenex.register.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

class SoundLoadCallback implements ResultCallback {
    final PracticeActivity activity;
    private final boolean animate;

    SoundLoadCallback(PracticeActivity activity, boolean animate) {
        this.activity = activity;
        this.animate = animate;
    }

    @Override
    public void onResult(Object param) {
        try {
            activity.soundPlayer.loadSound(activity.currentWord.getId(), activity.soundPlayer.buildPath(activity.currentWord.getBODY()));
            activity.soundPlayer.soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, animate));
        } catch (Exception e) {
            MobclickAgent.reportError(activity.getApplicationContext(), e.toString());
        }
    }
}
