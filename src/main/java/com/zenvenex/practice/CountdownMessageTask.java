/*
 * Counts 60 seconds down in 10 ms steps on a background thread. It sends the remaining whole
 * seconds, 10 down to 0, as empty messages to the activity's uiHandler, and returns early once
 * panelOpen is false.
 */
package com.zenvenex.practice;

class CountdownMessageTask implements Runnable {
    final FlashStartReceiver owner;

    CountdownMessageTask(FlashStartReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int countdown = 60000;
        while (countdown > 0) {
            countdown -= 10;
            // E.g. countdown 9000 sends what 9, while values above 10000 or between whole seconds
            // send nothing.
            if (countdown / 1000 <= 10 && countdown % 1000 == 0) {
                owner.activity.uiHandler.sendEmptyMessage(countdown / 1000);
            }

            if (!owner.activity.panelOpen) {
                return;
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
