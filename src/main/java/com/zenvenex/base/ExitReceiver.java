/*
 * Finishes the ExitAwareActivity it was built with on every intent it receives; which actions
 * reach it is decided by the filter used at registration.
 */
package com.zenvenex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {

	ExitReceiver(ExitAwareActivity baseactivity) {
		super();
		activity = baseactivity;
	}

	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

	final ExitAwareActivity activity;
}
