/*
 * Load listener for the cached-file path: each completed load plays the activity's current word
 * when autoPlay is set, without checking soundId or status.
 */
package com.zenvenex.ko;

import android.media.SoundPool;

class SoundLoadThreadCompleteListener implements SoundPool.OnLoadCompleteListener {
    final SoundLoadThread owner;
    private final boolean autoPlay;
    SoundLoadThreadCompleteListener(SoundLoadThread mowner,boolean mplay){
        this.owner = mowner;
        this.autoPlay = mplay;
    }

    public void onLoadComplete(SoundPool ignored, int soundId, int status) {
        if(autoPlay){
            owner.activity.soundLoader.play(owner.activity.current.getId());
        }
    }
}
