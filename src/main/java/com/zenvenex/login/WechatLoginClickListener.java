/*
 * Shows loading and logs a WeChat click event, then hands a new ShareSDK Wechat platform object to
 * the activity's authorizeThirdParty.
 */
package com.zenvenex.login;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.analytics.MobclickAgent;

class WechatLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	WechatLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.loadingDialog.show();
		MobclickAgent.onEvent(activity.getApplicationContext(), "click_wechat");

		Wechat wechat = new Wechat(activity);
		activity.authorizeThirdParty(wechat);

	}

}
