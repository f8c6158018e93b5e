/*
 * Animates a counter from storedValue toward lastValue on a background thread and posts each
 * intermediate value to the fragment's handler. The step is the total difference divided by
 * threshold, with a magnitude of at least 1. Every 40 ms the value advances one step, clamped so
 * it lands exactly on lastValue. The loop exits early once fragment.mode differs from the value
 * captured at start, so changing mode cancels it. Modes 1, 2 and 4 run the same loop and differ
 * only in arg1; any other mode posts nothing.
 */
package com.zenvenex.practice;

import android.os.Message;

class Fragment1ProgressRunnable implements Runnable {
    final Fragment1 fragment;

    Fragment1ProgressRunnable(Fragment1 f) {
        fragment = f;
    }

    @Override
    public void run() {
        //计算总共要步进的差值
        int stepSum = (fragment.lastValue - fragment.storedValue);
        int tmp = fragment.threshold;
        int step = stepSum / tmp; //计算每次要步进的值
        // Integer division gives 0 when the gap is smaller than threshold. For example, 100 to 95
        // with threshold 20 gives -5 / 20 = 0, which becomes 1 here and is flipped to -1 inside
        // the loop.
        if (step == 0) {
            step = 1;
        }
        int currentMode = fragment.mode;
        switch (fragment.mode) {
            case 1:
                //每隔40毫秒步进一次
                while (fragment.storedValue != fragment.lastValue) {
                    if (fragment.storedValue > fragment.lastValue) {
                        // The flip only turns a positive step negative, so it matters only when
                        // step was forced to 1 while counting down; a step that is already
                        // negative stays as it is.
                        if (step > 0) {
                            step = 0 - step;//步进数转成负数
                        }
                    }
                    // An interrupt is only printed and the loop carries on, so interrupting the
                    // thread does not stop the animation.
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // mode is checked after the sleep, so a change made during the wait stops the
                    // loop before storedValue moves again.
                    if (currentMode != fragment.mode) {
                        break;
                    }
                    // Clamping against lastValue keeps the last step from overshooting, which
                    // would otherwise make the != condition never hold and the loop run forever.
                    fragment.storedValue = fragment.storedValue + step;
                    if (step > 0) {
                        if (fragment.storedValue > fragment.lastValue) {
                            fragment.storedValue = fragment.lastValue;
                        }
                    } else {
                        if (fragment.storedValue < fragment.lastValue) {
                            fragment.storedValue = fragment.lastValue;
                        }
                    }
                    // what carries the new value, arg1 = 1 marks this mode, and arg2 carries the
                    // mode captured at start, so the receiver can tell which animation sent the
                    // message.
                    Message msg = Message.obtain();
                    msg.what = fragment.storedValue;
                    msg.arg1 = 1;
                    msg.arg2 = currentMode;
                    fragment.handler.sendMessage(msg);
                }
                break;
            case 2:
                while (fragment.storedValue != fragment.lastValue) {
                    if (fragment.storedValue > fragment.lastValue) {
                        if (step > 0) {
                            step = 0 - step;//步进数转成负数
                        }
                    }
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (currentMode != fragment.mode) {
                        break;
                    }
                    fragment.storedValue = fragment.storedValue + step;
                    if (step > 0) {
                        if (fragment.storedValue > fragment.lastValue) {
                            fragment.storedValue = fragment.lastValue;
                        }
                    } else {
                        if (fragment.storedValue < fragment.lastValue) {
                            fragment.storedValue = fragment.lastValue;
                        }
                    }
                    Message msg = Message.obtain();
                    msg.what = fragment.storedValue;
                    // Unlike modes 1 and 4, this branch does not set arg1, so the message keeps
                    // the default 0 that a freshly obtained Message has.
                    msg.arg2 = currentMode;
                    fragment.handler.sendMessage(msg);
                }
                break;
            case 4:
                while (fragment.storedValue != fragment.lastValue) {
                    if (fragment.storedValue > fragment.lastValue) {
                        if (step > 0) {
                            step = 0 - step;//步进数转成负数
                        }
                    }
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (currentMode != fragment.mode) {
                        break;
                    }
                    fragment.storedValue = fragment.storedValue + step;
                    if (step > 0) {
                        if (fragment.storedValue > fragment.lastValue) {
                            fragment.storedValue = fragment.lastValue;
                        }
                    } else {
                        if (fragment.storedValue < fragment.lastValue) {
                            fragment.storedValue = fragment.lastValue;
                        }
                    }
                    Message msg = Message.obtain();
                    msg.what = fragment.storedValue;
                    msg.arg1 = 1;
                    msg.arg2 = currentMode;
                    fragment.handler.sendMessage(msg);
                }
                break;
        }
    }
}
