/*
 * Broadcast receiver that runs the fragment's restore animation for every broadcast delivered to
 * it, without reading the intent.
 */
package com.zenvenex.practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Fragment1ReloadReceiver extends BroadcastReceiver {
    final Fragment1 fragment;

    Fragment1ReloadReceiver(Fragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.animateRestore();
    }
}
