/*
 * Captures the question index when it is built. When run, it sends message 0 to the progress
 * handler if the current word has wrongs and sleeps 500 ms on its own thread. Then, on the UI
 * thread, it dispatches message -1 to the countdown handler only if the index has not changed
 * meanwhile.
 */
package com.zenvenex.ko;

import android.os.Message;
import android.text.TextUtils;

/**
 * Ends the current question: a wrong pick or a time-out first highlights the right option, and
 * after a short pause the next word is shown, once per question.
 */
class TimeUpRunnable implements Runnable {
    final KOActivity activity;
    private final int index;

    TimeUpRunnable(KOActivity activity) {
        this.activity = activity;
        this.index = activity.m_index;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(activity.current.getWrongs())) {
            activity.progressHandler.sendEmptyMessage(0);
        }
        try {
            // This blocks whichever thread runs it for the pause, so it must run off the UI
            // thread.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A question answered and then timed out asks twice; only the first moves on.
                if (activity.m_index == index) {
                    // dispatchMessage handles the message at once in this UI pass instead of
                    // queueing it.
                    activity.countdownHandler.dispatchMessage(Message.obtain(activity.countdownHandler, -1));
                }
            }
        });
    }
}
