/*
 * On click, only asks the reset activity to show its exit dialog; no input is read or sent here.
 */
package com.zenvenex.login;

import android.view.View;

class ForgetPasswordNextClickListener implements View.OnClickListener {
	final ForgetPassword2Activity activity;

	ForgetPasswordNextClickListener(ForgetPassword2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}
}
