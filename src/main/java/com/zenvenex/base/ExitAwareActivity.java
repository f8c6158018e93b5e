/*
 * Base activity that finishes itself when an "APPEXIT" broadcast arrives, but only while it is in
 * the foreground. onResume registers an ExitReceiver bound to this activity, onPause unregisters
 * it, and receiverRegistered records which of these happened last. Both callbacks also report to
 * MobclickAgent for the activity given to setHostActivity.
 */
package com.zenvenex.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class ExitAwareActivity extends Activity {

	protected BroadcastReceiver exitReceiver;
	private boolean receiverRegistered = false;
	/**
	 * Set only through setHostActivity; until then the MobclickAgent calls in onPause and onResume
	 * receive null.
	 */
	private Activity hostActivity;

	public ExitAwareActivity() {
		exitReceiver = new ExitReceiver(this);
	}

	public void setHostActivity(Activity activity) {
		hostActivity = activity;
	}

	protected void onDestroy() {
		super.onDestroy();
		if (receiverRegistered)
			unregisterReceiver(exitReceiver);
	}

	protected void onPause() {
		if (receiverRegistered) {
			unregisterReceiver(exitReceiver);
			receiverRegistered = false;
		}
		com.umeng.analytics.MobclickAgent.onPause(hostActivity);
		super.onPause();
	}

	protected void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter();
		filter.addAction("APPEXIT");
		registerReceiver(exitReceiver, filter);
		receiverRegistered = true;
		com.umeng.analytics.MobclickAgent.onResume(hostActivity);
	}
}
