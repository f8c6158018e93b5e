/*
 * Handler on the given looper that routes what-code 0 to a sound request that also plays, and
 * what-code 1 to a load without playback, on its SoundLoadThread.
 */
package com.zenvenex.ko;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SoundLoadHandler extends Handler {
    final SoundLoadThread owner;
    SoundLoadHandler(SoundLoadThread mowner,Looper looper){
        // SoundLoadThread passes the main looper here, so these requests run on the main thread.
        super(looper);
        this.owner = mowner;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 0){
            owner.play();
        }
        if(msg.what == 1) {
            owner.playSound(false);
        }
    }
}
