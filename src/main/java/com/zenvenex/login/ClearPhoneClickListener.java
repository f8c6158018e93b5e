/*
 * Empties the login phone field on click. The stored mobile value changes only when login is
 * pressed.
 */
package com.zenvenex.login;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ClearPhoneClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mobileEdit.setText("");
	}
}
