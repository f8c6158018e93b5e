/*
 * Thread that calls playCurrentWord on the activity; callers start it on a new thread so playback
 * begins off the UI thread.
 */
package com.zenvenex.practice;

class PracticeWorkerThread extends Thread {
    final PracticeActivity activity;

    PracticeWorkerThread(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.playCurrentWord();
    }
}
