/*
 * Receives QQ user info and forwards it to the login activity's handler as message what 1 when the
 * JSON has a figureurl key.
 */
package com.zenvenex.login;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
	final LoginActivity activity;

	QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(UiError arg0) {
		activity.dismissLoading();
	}

	@Override
	public void onComplete(Object qqUserInfo) {
		Message msg = new Message();
		msg.obj = qqUserInfo;
		msg.what = 1;

		JSONObject json = (JSONObject) qqUserInfo;
		// Without a figureurl key no message is sent. Cancel is ignored, and only an error
		// dismisses loading.
		if (json.has("figureurl")) {
			activity.handler.sendMessage(msg);
		}
	}
}
