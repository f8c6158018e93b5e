/*
 * When the password field gains focus, hides the phone clear icon and shows the password clear
 * icon only if the password has two or more characters. Losing focus changes nothing.
 */
package com.zenvenex.login;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;

	PasswordFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.clearMobileIcon.setVisibility(View.GONE);
			if (activity.passwordEdit.getText().toString().length() > 1)
				activity.clearPasswordIcon.setVisibility(View.VISIBLE);
			else
				activity.clearPasswordIcon.setVisibility(View.GONE);
		}
	}
}
