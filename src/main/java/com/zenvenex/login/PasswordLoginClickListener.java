/*
 * Validates the password, hashes it and starts a phone login, recording an analytics click event
 * first.
 */
package com.zenvenex.login;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zenvenex.cache.CommonUtil;

class PasswordLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	PasswordLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(activity.getApplicationContext(), "click_login");

		activity.password = activity.passwordEdit.getText().toString();

		// Accepted lengths are 6 to 12. For example, a 5-character password gets the too-short
		// toast and a 13-character one gets the too-long toast.
		if ("".equals(activity.password)) {
			activity.showToast("密码不能为空");
		} else if (activity.password.length() < 6) {
			activity.showToast("密码不能少于六位");
		} else if (activity.password.length() > 12) {
			activity.showToast("密码不能大于12位");
		} else {
			activity.mobile = activity.mobileEdit.getText().toString();

			// The activity's password field is overwritten with the MD5 hash, so later readers of
			// that field see the hash, not the typed text.
			activity.password = CommonUtil.md5(activity.password);
			CommonUtil utils = new CommonUtil();
			String macAddress = utils.getMacAddress(activity
					.getApplicationContext());

			activity.loginButton.setEnabled(false); 
			activity.loginWithMobile(activity.mobile, activity.password,
					macAddress);
			
		}
	}

}
