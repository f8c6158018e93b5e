/*
 * Finishes the given activity on each broadcast it receives; Index_Activity registers it for
 * "APPEXIT".
 */
package com.zenvenex.practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final Index_Activity activity;

    FinishReceiver(Index_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
