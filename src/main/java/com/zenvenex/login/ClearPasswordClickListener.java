/*
 * Empties the login password field on click. The stored password is refreshed only on the next
 * login press.
 */
package com.zenvenex.login;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ClearPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.passwordEdit.setText("");
	}
}
