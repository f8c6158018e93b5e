/*
 * Drives the per-question countdown on KOActivity's circle view: a non-negative message code is
 * the elapsed tick count out of 150, and -1 asks for the next question.
 */
package com.zenvenex.ko;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final KOActivity activity;

    CountdownHandler(KOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what >= 0) {
            // Remaining time is counted in ticks, 15 per displayed unit: for example what=45
            // leaves 105, and 105 % 15 == 0, so the label shows 7; at what=150 the label shows 0
            // after a timeout is recorded.
            int remainingTime = 150 - msg.what;
            if (msg.what == 150) {
                activity.current.setWrongs("wrongss");
                activity.onTimeUp();
            }
            if (remainingTime % 15 == 0) {
                activity.m_circleView.setText(String.valueOf(Math.round(remainingTime / 15)));
            }
            activity.m_circleView.setProgress(remainingTime);
            activity.m_circleView.invalidate();
        } else if (msg.what == -1) {
            activity.showNext();
        }
    }
}
