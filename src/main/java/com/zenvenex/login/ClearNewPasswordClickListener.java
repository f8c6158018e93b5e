/*
 * Empties the new-password input on the reset screen. The stored password field changes only when
 * the input is read again.
 */
package com.zenvenex.login;

import android.view.View;

class ClearNewPasswordClickListener implements View.OnClickListener {
	final ForgetPassword2Activity activity;

	ClearNewPasswordClickListener(ForgetPassword2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.passwordInput.setText("");
	}
}
