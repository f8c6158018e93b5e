package com.zenvenex.login;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

class QqAuthorizeLoginCallback extends BaseLoginCallback {
	final LoginActivity activity2;

	QqAuthorizeLoginCallback(LoginActivity activity, LoginActivity activity2) {
		super(activity);
		this.activity2 = activity2;
	}

	@Override
	protected void handleJsonResult(JSONObject msg) {
		activity2.loadingDialog.show();
		Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
		LoginActivity.parseQqToken(msg);
		activity2.getQqUserInfo();
	}

}
