/*
 * Empties the forgot-password phone input on click. The stored phoneNumber field keeps its value
 * until the next submit.
 */
package com.zenvenex.login;

import android.view.View;

class ClearAccountClickListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;

	ClearAccountClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneInput.setText("");
	}
}
