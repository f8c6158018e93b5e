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
			activity.clearMobileIcon.setVisibility(8);
			if (activity.passwordEdit.getText().toString().length() > 1)
				activity.clearPasswordIcon.setVisibility(0);
			else
				activity.clearPasswordIcon.setVisibility(8);
		}
	}
}
