/*
 * Passes the resend-code click straight to the activity's sendCode, with no checks here.
 */
package com.zenvenex.login;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
	final ForgetPassword2Activity activity;

	SendCodeClickListener(ForgetPassword2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendCode();
	}
}
