/*
 * Stand-in for the QQ SDK's entry point (the QQ sign-in service can't be had here): a plain stand-in that lets the app's code run. Sign-in hands back, on the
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

public class Tencent {
	private final QQToken token = new QQToken();
	private final SharedPreferences prefs;

	private Tencent(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("qq_standin", Context.MODE_PRIVATE);
	}

	/**
	 * appId is ignored here; the QQ SDK ties the instance to that app.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(context);
	}

	public boolean isSessionValid() {
		return token.accessToken != null && token.openId != null;
	}

	/**
	 * No login screen or QQ client is involved here: the reply always succeeds, with an openid
	 * kept per install and a fresh access_token.
	 */
	public void login(Activity activity, String scope, final IUiListener listener) {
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

	public void logout(Context context) {
		token.accessToken = null;
		token.openId = null;
	}

	public QQToken getQQToken() {
		return token;
	}

	/**
	 * expiresIn is ignored, so the session here never expires.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		token.accessToken = accessToken;
	}

	public void setOpenId(String openId) {
		token.openId = openId;
	}

	/** This stand-in answers sign-in at once, so no result comes back here. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
