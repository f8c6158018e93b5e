/*
 * Broadcast receiver that finishes the launcher screen when any broadcast it is registered for
 * arrives. LauncherActivity registers it for the APPEXIT action.
 */
package com.zenvenex.load;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {
	final LauncherActivity launcher;

	ExitReceiver(LauncherActivity launcher) {
		super();

		this.launcher = launcher;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		launcher.finish();
	} 
}
