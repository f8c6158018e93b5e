/*
 * Records a QQ click event with the analytics agent, then starts the QQ login through the login
 * activity.
 */
package com.zenvenex.login;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class QqLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	QqLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "click_QQ");
		activity.qqLogin();
	}

}
