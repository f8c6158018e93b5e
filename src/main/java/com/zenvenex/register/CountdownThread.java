/*
 * Counts from 60 down to 0 inclusive, sending the activity's handler one empty message per second
 * whose what is the seconds left. It stops early once the activity's running flag turns false.
 */
package com.zenvenex.register;

class CountdownThread extends Thread {
    final RegisterActivitySecond activity;

    CountdownThread(RegisterActivitySecond activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // 每秒把剩余秒数发给handler，页面关闭时停止
        for (int i = 60; activity.running && (i >= 0); i--) {
            activity.handler.sendEmptyMessage(i);
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
