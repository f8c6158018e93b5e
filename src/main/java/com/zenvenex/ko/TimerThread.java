/*
 * Thread that prepares its own looper and puts a TimerHandler on it, so countdown messages posted
 * to handler run off the main thread. handler is volatile and stays null until run has prepared
 * the looper.
 */
package com.zenvenex.ko;

import android.os.Handler;
import android.os.Looper;

public class TimerThread extends Thread {
    final KOActivity activity;

    volatile Handler handler;
    public TimerThread(KOActivity activity){
        super();
        this.activity = activity;
    }
    /**
     * Sends what=1 to resultHandler.
     */
    public void destroy(){
        // This neither stops the thread nor quits its looper.
        activity.resultHandler.sendEmptyMessage(1);
    }

    @Override
    public void run() {
        super.run();
        Looper.prepare();
        handler = new TimerHandler(this);
        Looper.loop();
    }
}
