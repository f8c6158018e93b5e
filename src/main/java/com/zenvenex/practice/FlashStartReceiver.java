/*
 * Reacts to "ko_flash_start" by opening Index_Activity's opponent panel and starting a new thread
 * that runs CountdownMessageTask with this receiver.
 */
package com.zenvenex.practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class FlashStartReceiver extends BroadcastReceiver {
	final Index_Activity activity;

    FlashStartReceiver(Index_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The panel is set to GONE first; showPanel then makes it VISIBLE and plays its
        // grow-and-slide animation.
        activity.bottomPanel.setVisibility(View.GONE);
        activity.showPanel();
        new Thread(new CountdownMessageTask(FlashStartReceiver.this)).start();
    }
}
