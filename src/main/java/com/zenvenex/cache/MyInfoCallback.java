/*
 * Handles the myInfo sync reply. On status 0 with a user record, it stores the LoginInfo on the
 * application and copies losses, wins and money into that user's UserSession. A null reply, any
 * other status or a missing record changes nothing.
 */
package com.zenvenex.cache;

import android.content.Context;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.login.KOApplication;
import com.zenvenex.register.callback.ResultCallback;

class MyInfoCallback implements ResultCallback {
	private final Context context;

	MyInfoCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onResult(Object object) {
		if (object != null) {
			BaseModel<MyInfoData> result = (BaseModel<MyInfoData>) object;
			if (result.getStatus() == 0) {
				LoginInfo loginInfo = result.getData().getUserInfo();
				if (loginInfo != null) {
					// The context must be the KOApplication instance itself.
					KOApplication app = (KOApplication) context;
					app.setLoginInfo(loginInfo);

					UserSession us = UserSession.getInstance(context, loginInfo.getId());
					us.setFailCount(loginInfo.getLost());
					us.setWinCount(loginInfo.getWon());
					us.setKoMoney(loginInfo.getMoney());
				}
			}
		}
	}
}
