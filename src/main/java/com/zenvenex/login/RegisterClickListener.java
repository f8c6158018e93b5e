/*
 * Logs a register click event, then opens the first registration screen. The login screen is not
 * finished, so it stays in the back stack.
 */
package com.zenvenex.login;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zenvenex.register.RegisterActivityFirst;

class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "click_register");
		Intent intent = new Intent(activity, RegisterActivityFirst.class);
		activity.startActivity(intent);
	}
}
