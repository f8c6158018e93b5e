/*
 * Click listener that turns sound on and plays the current word on a new background thread through
 * PracticeWorkerThread.
 */
package com.zenvenex.practice;

import android.view.View;

class StartTimerClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    StartTimerClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.soundEnabled = true;
        PracticeWorkerThread worker = new PracticeWorkerThread(activity);
        new Thread(worker).start();
    }
}
