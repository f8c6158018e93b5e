/*
 * Enables the forgot-password next button only for an 11-character number that passes validation,
 * and shows or hides the back image by input length.
 */
package com.zenvenex.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.zenvenex.R;
import com.zenvenex.cache.PhoneValidator;

class AccountTextWatcher implements TextWatcher {
	final ForgetPasswordActivity activity;

	AccountTextWatcher(ForgetPasswordActivity activity) {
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
		// Only length 11 is validated. For example, 10 or 12 characters just disable the button,
		// while an 11-character entry that fails also shows an error toast.
		if (s.length() == 11) {
			if (PhoneValidator.isValid(s.toString())) { 
				activity.nextButton.setEnabled(true);
				activity.nextButton.setTextColor(activity.getResources()
						.getColor(R.color.btnGreen));
			} else { 
				Toast.makeText(activity, "手机号错误", Toast.LENGTH_SHORT).show();
				activity.nextButton.setEnabled(false);
			}
		} else { 
			activity.nextButton.setEnabled(false);
		}

		// Shown from two characters up, so a single character still keeps it hidden.
		if (s.length() > 1) { 
			activity.backImage.setVisibility(View.VISIBLE);
		} else {
			activity.backImage.setVisibility(View.GONE); 
		}
	}
}
