/*
 * Runs the countdown ticks. On what-code 0 it sends the activity's timeout handler tick numbers
 * from 0 upward, waiting up to 66 ms on countdownFlag between ticks. The loop stops once the flag
 * reads 0 or after tick 150.
 */
package com.zenvenex.ko;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
    final TimerThread owner;
    TimerHandler(TimerThread mowner){
        super();
        this.owner = mowner;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        boolean working = true;
        // This flag is local to one message. A what-code 1 is handled only after any running loop
        // has ended, so it cannot stop that loop.
        if(msg.what == 1){
            working = false;
        }
        if(msg.what == 0){
            int i = 0;
            while(working){
                owner.activity.timeoutHandler.sendEmptyMessage(i);

                synchronized (owner.activity.countdownFlag) {
                    try {
                        // wait releases the monitor, so another thread can set the value to 0 and
                        // notify to end the loop early. At 66 ms a tick, this gives about 15 ticks
                        // a second.
                        owner.activity.countdownFlag.wait(66); // 15FPS
                        if(owner.activity.countdownFlag.getValue() == 0){
                            working = false;
                            // The flag is reset to 1 after reading 0, so the next countdown does
                            // not stop at once.
                            owner.activity.countdownFlag.setValue(1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                i++;
                // Ticks 0 through 150 are sent, 151 in all. A countdown that is never stopped
                // lasts about 151 × 66 ms, roughly 10 s.
                if(i > 150){
                    break;
                }
            }
        }
    }
}
