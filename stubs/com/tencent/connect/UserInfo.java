/* Stand-in for the QQ SDK's user info request (see com.tencent.tauth.Tencent). */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/**
	 * Builds the nickname and avatars from openId without any request; the QQ SDK fetches them and
	 * may call onError.
	 */
	public void getUserInfo(final IUiListener listener) {
		final JSONObject info = new JSONObject();
		try {
			String avatar = "http://avatar.partner.example/avatar/" + token.openId + ".png";
			info.put("nickname", "QQ用户" + token.openId.substring(0, 4));
			info.put("figureurl", avatar);
			info.put("figureurl_qq_2", avatar);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(info);
			}
		});
	}
}
