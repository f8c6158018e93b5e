/*
 * Opens the forgot-password screen from the login screen.
 */
package com.zenvenex.login;

import android.content.Intent;
import android.view.View;

class ForgetPasswordOpenClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ForgetPasswordOpenClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ForgetPasswordActivity.class);
		// String.valueOf turns the Editable into text. The extra key is phoneNumber_ with a
		// trailing underscore, and the receiving screen must read that exact key.
		intent.putExtra("phoneNumber_", String
				.valueOf(activity.mobileEdit.getText()));
		activity.startActivity(intent);
	}
}
