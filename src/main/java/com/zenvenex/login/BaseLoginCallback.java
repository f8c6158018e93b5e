/*
 * Base listener for QQ login results. Cancel and error close the loading dialogs, and a non-empty
 * JSON result is passed to handleJsonResult, which subclasses override.
 */
package com.zenvenex.login;

import com.zenvenex.cache.CommonUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseLoginCallback implements IUiListener {
	final LoginActivity activity;

	BaseLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		CommonUtil.dismissDialog();
		activity.dismissLoading();
	}

	@Override
	public void onError(UiError arg0) {
		activity.dismissLoading();
		CommonUtil.dismissDialog();
	}

	@Override
	public void onComplete(Object msg) {
		// Null and empty JSON both show a login-failed alert and return before the subclass hook
		// runs.
		if (msg == null) {
			CommonUtil.showAlert(activity, "返回为空", "登录失败");
			return;
		}
		JSONObject response = (JSONObject) msg;
		if (response != null && response.length() == 0) {
			CommonUtil.showAlert(activity, "返回为空", "登录失败");
			return;
		}
		handleJsonResult(response);

	}

	protected void handleJsonResult(JSONObject msg) {

	}

}
