package com.zenvenex.login;

import android.view.View;

import com.stats.agent.Analytics;

class QqLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	QqLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Analytics.logEvent(activity.getApplicationContext(), "click_QQ");
		activity.qqLogin();
	}

}
