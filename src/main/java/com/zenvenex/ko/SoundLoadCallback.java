/*
 * Callback for the sound download. Once the download reports back, it loads the current word's
 * sound file from its built path into the sound pool. It then registers a completion listener that
 * plays the sound when autoPlay is set. Any exception is reported to analytics.
 */
package com.zenvenex.ko;

import com.zenvenex.register.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

class SoundLoadCallback implements ResultCallback {
    final SoundLoadRunnable owner;
    private final boolean autoPlay;
    SoundLoadCallback(SoundLoadRunnable mowner,boolean mplay){
        this.owner = mowner;
        this.autoPlay = mplay;
    }

    /**
     * The result is ignored, so the load is attempted whatever the download reported.
     */
    public void onResult(Object result) {
        try {
            // The current word is read when the callback runs. If it changed during the download,
            // the newly current word is the one loaded.
            owner.owner.activity.soundLoader.loadSound(owner.owner.activity.current.getId(), owner.owner.activity.soundLoader.buildPath(owner.owner.activity.current.getBODY()));
            // The sound pool holds a single load listener, so this replaces any listener set
            // earlier.
            owner.owner.activity.soundLoader.soundPool.setOnLoadCompleteListener(new SoundLoadCallbackCompleteListener(this,autoPlay));
        }catch (Exception e) {
            MobclickAgent.reportError(owner.owner.activity.getApplicationContext(), e.toString());
        }
    }
}
