/*
 * Runs on any broadcast it is registered for. When CommonUtil.getNetworkType2 reports a positive
 * type and a login is present, it submits user info. When KOApplication.cacheVersion is also
 * positive, it submits the pending words through DeviceStateHelper. Every call uses the
 * application context rather than the receiver's context.
 */
package com.zenvenex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.login.KOApplication;

public class KONetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (CommonUtil.getNetworkType2(context) > 0) {
			if (((KOApplication) context.getApplicationContext()).getLoginInfo() != null) {
				CommonUtil.submitUserInfo(context.getApplicationContext());
				if (KOApplication.cacheVersion > 0) {
					DeviceStateHelper helper = new DeviceStateHelper();
					helper.submitPendingWords(context.getApplicationContext());
				}
			}
		}
	}
}
