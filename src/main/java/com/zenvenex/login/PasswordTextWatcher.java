/*
 * Enables the reset screen's verify-code button only when the password has 6 to 12 characters and
 * the code is not empty. Also shows or hides the back image by length.
 */
package com.zenvenex.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenvenex.R;

class PasswordTextWatcher implements TextWatcher {
	final ForgetPassword2Activity activity;

	PasswordTextWatcher(ForgetPassword2Activity activity) {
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
		// Both inputs are read again on every change, so the stored password and verifyCode follow
		// the fields after each edit.
		activity.password = activity.passwordInput.getText().toString();
		activity.verifyCode = activity.verifyCodeInput.getText().toString();
		if (TextUtils.isEmpty(activity.password)
				|| activity.password.length() < 6
				|| activity.password.length() > 12) {
			activity.verifyCodeButton.setEnabled(false);
		} else if (TextUtils.isEmpty(activity.verifyCode)) {
			activity.verifyCodeButton.setEnabled(false);
		} else {
			activity.verifyCodeButton.setEnabled(true);
			activity.verifyCodeButton.setTextColor(activity.getResources()
					.getColor(R.color.btnGreen));
		}

		// Two or more characters show the back image. Fewer characters make it INVISIBLE, which
		// keeps its layout space.
		if (s.length() > 1) {
			activity.backImage.setVisibility(View.VISIBLE);
		} else {
			activity.backImage.setVisibility(View.INVISIBLE);
		}

	}

}
