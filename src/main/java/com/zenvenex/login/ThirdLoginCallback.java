/*
 * Handles the partner login reply. Status 0 and status 100 both wrap the returned LoginInfo in a
 * MyInfoData, mark the user's UserSession as third-party with the icon URL, and call
 * handleLoginData. Only status 100 asks it to upload that icon as the portrait. A null reply
 * closes the loading dialog; any other status toasts the server message first.
 */
package com.zenvenex.login;

import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.cache.UserSession;
import com.zenvenex.register.callback.ResultCallback;

class ThirdLoginCallback implements ResultCallback {
	final LoginActivity activity;
	private final String userIcon;

	ThirdLoginCallback(LoginActivity activity, String userIcon) {
		this.activity = activity;
		this.userIcon = userIcon;
	}

	@Override
	public void onResult(Object object) {
		System.out.println("Alex->LoginActivity->thirdLogin->我是第三方登录返回的服务端数据->object->"+object);
		BaseModel lifo = (BaseModel) object;
		if(lifo==null){
			// 失败关闭弹框
			activity.dismissLoading();
		}else
		if (lifo.getStatus() == 0) {
			System.out
					.println("Alex->LoginActivity->thirdLogin->我是第三方登录返回的服务端数据->lifo.getData()->"
							+ lifo.getData());
			LoginInfo loginInfo = (LoginInfo) lifo.getData();
			MyInfoData data = new MyInfoData();
			data.setUserInfo(loginInfo);
			UserSession user = UserSession.getInstance(
					activity.getApplicationContext(), loginInfo.getId());
			// handleLoginData later reads this URL back via getUrlThird on the session for the
			// same id when it uploads, so it has to be stored before that call.
			user.setUrlThird(userIcon);
			user.setThird(true);
			activity.handleLoginData(data, false);
			System.out
					.println("Alex->LoginActivity->thirdLogin->第三方登录，爱听网络服务端请求成功");
		} else if (lifo.getStatus() == 100) {
			System.out
			.println("Alex->LoginActivity->thirdLogin->我是第三方登录返回的服务端数据->lifo.getData()->"
					+ lifo.getData());
			LoginInfo loginInfo = (LoginInfo) lifo.getData();
			MyInfoData data = new MyInfoData();
			data.setUserInfo(loginInfo);
			UserSession user = UserSession.getInstance(
					activity.getApplicationContext(), loginInfo.getId());
			user.setUrlThird(userIcon);
			user.setThird(true);
			activity.handleLoginData(data, true);
			System.out
			.println("Alex->LoginActivity->thirdLogin->第三方登录，爱听网络服务端请求成功");
		} else {
			Toast.makeText(activity.getApplicationContext(), lifo.getMsg(),
					Toast.LENGTH_SHORT).show();
			// 关闭等待对话框
			activity.dismissLoading();
		}
	}
}
