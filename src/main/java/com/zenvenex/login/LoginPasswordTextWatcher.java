/*
 * Shows or hides the login screen's clear-password icon as the password text changes; only
 * onTextChanged acts.
 */
package com.zenvenex.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 登录页密码输入框：有输入时显示清除图标
 */
class LoginPasswordTextWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginPasswordTextWatcher(LoginActivity activity) {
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
		// Two or more characters show the icon; empty or one-character text hides it.
		if (s.length() > 1) {
			activity.clearPasswordIcon.setVisibility(View.VISIBLE);
		} else {
			activity.clearPasswordIcon.setVisibility(View.GONE);
		}
	}
}
