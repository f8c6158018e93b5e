/*
 * Mirror of PasswordFocusListener. When the phone field gains focus, hides the password clear icon
 * and shows the phone clear icon only for two or more characters.
 */
package com.zenvenex.login;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;

	PhoneFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.clearPasswordIcon.setVisibility(View.GONE);
			if (activity.mobileEdit.getText().toString().length() > 1)
				activity.clearMobileIcon.setVisibility(View.VISIBLE);
			else
				activity.clearMobileIcon.setVisibility(View.GONE);
		}
	}
}
