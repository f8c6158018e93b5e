/*
 * Handles a non-empty QQ authorize result: shows loading, logs a timing mark, stores the token
 * through parseQqToken, then requests the user info.
 */
package com.zenvenex.login;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

class QqAuthorizeLoginCallback extends BaseLoginCallback {
	QqAuthorizeLoginCallback(LoginActivity activity) {
		super(activity);
	}

	@Override
	protected void handleJsonResult(JSONObject msg) {
		activity.loadingDialog.show();
		Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
		LoginActivity.parseQqToken(msg);
		activity.getQqUserInfo();
	}

}
