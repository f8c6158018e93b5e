/*
 * Waits shortInterval in modes 1 and 2 and longInterval otherwise, then sends message 0 to
 * activity.handler to move on; AnswerDelayTask uses the short delay only in mode 1. An interrupt
 * skips the message.
 */
package com.zenvenex.practice;

class TrashDelayTask implements Runnable {
    final TrashClickListener parent;

    TrashDelayTask(TrashClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            if (parent.activity.practiceMode == 1 || parent.activity.practiceMode == 2) {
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
