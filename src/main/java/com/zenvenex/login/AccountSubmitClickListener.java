/*
 * Validates the typed phone number when submit is pressed. If it passes, asks the activity to
 * check whether the account exists.
 */
package com.zenvenex.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvenex.cache.PhoneValidator;

class AccountSubmitClickListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;

	AccountSubmitClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stored on the activity so that ForgetSendCodeClickListener later sends this same number.
		activity.phoneNumber = activity.phoneInput.getText().toString();
		if (TextUtils.isEmpty(activity.phoneNumber)) {
			Toast.makeText(activity, "请输入电话号码", Toast.LENGTH_SHORT).show();
		} else if (!PhoneValidator.isValid(activity.phoneNumber)) {
			Toast.makeText(activity, "电话号码格式错误", Toast.LENGTH_SHORT).show();
		} else {
			activity.checkPhoneExists(activity.phoneNumber);
		}
	}
}
