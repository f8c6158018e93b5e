/*
 * Waits a mode-dependent delay off the UI thread, then sends message 0 to activity.handler;
 * PracticeHandler answers any message by showing the next word.
 */
package com.zenvenex.practice;

class AnswerDelayTask implements Runnable {
    final AnswerClickListener parent;

    AnswerDelayTask(AnswerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            if (parent.activity.practiceMode == 1) {
                // Mode 1 uses shortInterval and every other mode uses longInterval; an interrupt
                // skips the message.
                Thread.sleep(parent.activity.shortInterval);
            } else {
                Thread.sleep(parent.activity.longInterval);
            }
            parent.activity.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
