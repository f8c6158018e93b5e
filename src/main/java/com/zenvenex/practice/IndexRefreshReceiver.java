/*
 * Broadcast receiver that hides the Index_Activity panel on every broadcast it gets, whatever the
 * intent carries.
 */
package com.zenvenex.practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IndexRefreshReceiver extends BroadcastReceiver {
    final Index_Activity activity;

    IndexRefreshReceiver(Index_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hidePanel();
    }
}
