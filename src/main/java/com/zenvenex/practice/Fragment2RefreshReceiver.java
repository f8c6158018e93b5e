/*
 * Calls Fragment2's restoreCard for every broadcast it receives; the intent's action and extras
 * are never read.
 */
package com.zenvenex.practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Fragment2RefreshReceiver extends BroadcastReceiver {
    final Fragment2 fragment;

    Fragment2RefreshReceiver(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.restoreCard();
    }
}
