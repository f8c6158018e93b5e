/*
 * Sound pool load listener for the download path: each completed load plays the activity's current
 * word when autoPlay is set.
 */
package com.zenvenex.ko;

import android.media.SoundPool;

class SoundLoadCallbackCompleteListener implements SoundPool.OnLoadCompleteListener {

    final SoundLoadCallback owner;
    private final boolean autoPlay;
    SoundLoadCallbackCompleteListener(SoundLoadCallback mowner,boolean mplay){
        this.owner = mowner;
        this.autoPlay = mplay;
    }

    /**
     * Neither soundId nor status is checked, so any completed load, even a failed one, triggers
     * play.
     */
    public void onLoadComplete(SoundPool ignored, int soundId, int status) {
        if(autoPlay){
            owner.owner.owner.activity.soundLoader.play(owner.owner.owner.activity.current.getId());
        }
    }
}
