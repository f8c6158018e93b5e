/*
 * Bridges broadcasts to KOservice: an intent whose int extra "actype" equals 1 starts the
 * service's sync thread, and every other value is ignored.
 */
package com.zenvenex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver {
	final KOservice service;

	ActionReceiver(KOservice service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent without this extra reads as 0, so it does nothing.
		int type = intent.getIntExtra("actype", 0);
		if (type == 1) {
			service.startSyncThread();
		}
	}
}
