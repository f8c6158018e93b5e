/*
 * Splash step: sleeps for two seconds, then opens the launcher screen when the start count is 0,
 * or the index screen otherwise. Either way it then finishes the splash activity.
 */
package com.zenvenex.login;

import android.content.Intent;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.load.LauncherActivity;
import com.zenvenex.practice.Index_Activity;

class SplashRunnable implements Runnable {
	final StartActivity activity;

	SplashRunnable(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The sleep blocks whatever thread runs this, so running it on the UI thread would
			// freeze the screen for two seconds. An interrupt cuts the wait short, but navigation
			// still happens.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		long startCount = AppPrefs.getInstance(activity.getApplicationContext())
				.getStartCount();

		if (startCount == 0) {
			Intent intent = new Intent(activity.getApplicationContext(),
					LauncherActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else { 
			Intent intent = new Intent(activity, Index_Activity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
