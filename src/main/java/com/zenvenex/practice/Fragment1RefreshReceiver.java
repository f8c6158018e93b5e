/*
 * Broadcast receiver that runs the fragment's shrink animation on any broadcast it receives; it
 * does not inspect the intent's action or extras.
 */
package com.zenvenex.practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Fragment1RefreshReceiver extends BroadcastReceiver {
    final Fragment1 fragment;

    Fragment1RefreshReceiver(Fragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.animateShrink();
    }
}
