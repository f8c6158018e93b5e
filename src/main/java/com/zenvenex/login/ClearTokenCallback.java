/*
 * Clears the saved user id and token from app preferences whatever the server returns, so the
 * result object is never inspected.
 */
package com.zenvenex.login;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.register.callback.ResultCallback;

class ClearTokenCallback implements ResultCallback {
	final KOApplication activity;

	ClearTokenCallback(KOApplication activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(Object back) {
		AppPrefs.getInstance(activity.getApplicationContext()).setUserId(null);
		AppPrefs.getInstance(activity.getApplicationContext()).setToken(null);
	}
}
