/*
 * Thread that calls playWordSound(false) on the activity, keeping that work off the calling
 * thread.
 */
package com.zenvenex.practice;

class PracticeLoadThread extends Thread {
    final PracticeActivity activity;

    PracticeLoadThread(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.playWordSound(false);
    }
}
