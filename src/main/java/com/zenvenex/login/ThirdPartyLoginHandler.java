/*
 * Handler for the login activity. Message what 0 completes login with the stored userRecord; any
 * other what treats obj as QQ user info and calls partnerLogin with the platform name QQ.
 */
package com.zenvenex.login;

import android.os.Handler;
import android.os.Message;

import com.zenvenex.cache.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdPartyLoginHandler extends Handler {
	final LoginActivity activity;

	ThirdPartyLoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String figureurl_qq_2 = null;
		String openIdStr = null;
		String nickName = null;
		String macAddress = null;

		if (msg.what == 0) {
			activity.loginSuccessDo(activity.userRecord);
		} else {
			// Any other message carries the QQ user info JSON
			JSONObject obj = (JSONObject) msg.obj;
			// With a nickname, it collects the nickname, openId, MAC address and figureurl_qq_2,
			// and a JSONException leaves the fields not yet read as null. Without a nickname,
			// loading is dismissed and partnerLogin still runs with null values.
			if (obj.has("nickname")) {
				try {
					nickName = obj.getString("nickname");
					openIdStr = LoginActivity.openId;
					CommonUtil utils = new CommonUtil();
					macAddress = utils.getMacAddress(activity.getApplicationContext());
					figureurl_qq_2 = obj.getString("figureurl_qq_2");
					System.out.println("Jordan，第三方登录返回的json：" + obj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				activity.dismissLoading();
				figureurl_qq_2 = null;
				openIdStr = null;
				nickName = null;
			}
			activity.partnerLogin(openIdStr, nickName, macAddress, "QQ", figureurl_qq_2);
		}
	}
}
