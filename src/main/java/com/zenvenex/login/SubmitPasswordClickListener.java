/*
 * Checks the new password and the verify code, then asks the activity to reset the password.
 */
package com.zenvenex.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SubmitPasswordClickListener implements View.OnClickListener {
	final ForgetPassword2Activity activity;

	SubmitPasswordClickListener(ForgetPassword2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The password is trimmed, so spaces at either end are dropped before the 6 to 12 length
		// check. The code is not trimmed and only has to be non-empty.
		activity.password = activity.passwordInput.getText().toString()
				.trim();
		activity.verifyCode = activity.verifyCodeInput.getText().toString();
		if (TextUtils.isEmpty(activity.password)
				|| activity.password.length() < 6
				|| activity.password.length() > 12) {
			Toast.makeText(activity, "密码必须在6到12位之间，不能有空格", Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(activity.verifyCode)) {
				Toast.makeText(activity, "验证码不合法", Toast.LENGTH_SHORT).show();
			} else {
				activity.resetPassword();
			}
		}
	}
}
