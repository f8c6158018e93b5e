/*
 * Each run of this timer task calls Fragment2's getData on the timer's background thread.
 */
package com.zenvenex.practice;

import java.util.TimerTask;

class Fragment2RefreshTask extends TimerTask {
    final Fragment2 fragment;

    Fragment2RefreshTask(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.getData();
    }
}
