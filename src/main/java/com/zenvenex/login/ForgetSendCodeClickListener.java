/*
 * Sends the stored phone number to the forget endpoint when the confirm dialog's button is
 * pressed. The dialog is handed to the reply callback so the callback can close it.
 */
package com.zenvenex.login;

import android.app.Dialog;
import android.view.View;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.cache.AppPrefs;

import java.util.HashMap;
import java.util.Map;

class ForgetSendCodeClickListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;
	private final Dialog dialog;

	ForgetSendCodeClickListener(ForgetPasswordActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Reads the number saved by AccountSubmitClickListener rather than the input field, so
		// edits made after the account check are not sent.
		final String phoneNumberStr = activity.phoneNumber;
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", phoneNumberStr);

		AppPrefs.getInstance(activity.getApplicationContext()).setNewWorkFailCount(0);
		activity.requestClient.postTypedMap(params, "http://app-server.example/API/login/forget",
				BaseModel.class, new ForgetSendCodeCallback(this, phoneNumberStr, dialog));
	}
}
