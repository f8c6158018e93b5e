/*
 * Enables the login button only when the phone text is 11 characters long and passes validation.
 * Shows the clear icon from two characters up.
 */
package com.zenvenex.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvenex.R;
import com.zenvenex.cache.PhoneValidator;

class PhoneTextWatcher implements TextWatcher {
	final LoginActivity activity;

	PhoneTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 11) {
			if (PhoneValidator.isValid(s.toString())) {
				activity.loginButton.setEnabled(true);
				activity.loginButton.setTextColor(activity.getResources().getColor(R.color.btnGreen));
			} else {
				// An invalid 11-character number only calls showPhoneError; the button state is
				// not changed here.
				activity.showPhoneError();
			}
		} else {
			// Any length other than 11, such as 10 while typing, disables the button.
			activity.loginButton.setEnabled(false);
		}

		if (s.length() > 1) { 
			activity.clearMobileIcon.setVisibility(View.VISIBLE);
		} else {
			activity.clearMobileIcon.setVisibility(View.GONE); 
		}
	}
}
