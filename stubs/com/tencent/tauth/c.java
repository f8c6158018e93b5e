/*
 * Stand-in for the QQ SDK's entry point (used as com.tencent.tauth.c; the QQ sign-in service
 * can't be had here): a plain stand-in that lets the app's code run. Sign-in hands back, on the
 * main thread, an identity this stand-in keeps for the install.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class c {
	private final QQToken token = new QQToken();
	private final SharedPreferences prefs;

	private c(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("qq_standin", Context.MODE_PRIVATE);
	}

	/** createInstance */
	public static c a(String appId, Context context) {
		return new c(context);
	}

	/** isSessionValid */
	public boolean a() {
		return token.accessToken != null && token.openId != null;
	}

	/** login */
	public void a(Activity activity, String scope, final IUiListener listener) {
		if (!prefs.contains("openid")) {
			prefs.edit().putString("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase()).commit();
		}
		final JSONObject reply = new JSONObject();
		try {
			reply.put("openid", prefs.getString("openid", null));
			reply.put("access_token", UUID.randomUUID().toString().replace("-", ""));
			reply.put("expires_in", "7776000");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(reply);
			}
		});
	}

	/** logout */
	public void a(Activity activity) {
		token.accessToken = null;
		token.openId = null;
	}

	/** getQQToken */
	public QQToken c() {
		return token;
	}

	/** setAccessToken */
	public void a(String accessToken, String expiresIn) {
		token.accessToken = accessToken;
	}

	/** setOpenId */
	public void a(String openId) {
		token.openId = openId;
	}

	/** onActivityResultData: this stand-in answers sign-in at once, so no result comes back here. */
	public static boolean a(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
