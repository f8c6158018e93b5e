/*
 * Builds the token and userId parameters for authenticated HTTP requests by reading both from
 * AppPrefs; either value is null when it was never stored.
 */
package com.zenvenex.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求需要验证身份的http请求时，使用此类中的方法构建身份验证的参数
 */

public class AuthParams {
	/**
	 * 构建需要身份验证的http请求的身份验证参数
	 */
	public static Map<String, String> buildAuthParams(Context ct) {
		Map<String, String> authParams = new HashMap<String, String>();
		authParams.put("token", AppPrefs.getInstance(ct).getToken());
		authParams.put("userId", AppPrefs.getInstance(ct).getUserId());
		return authParams;
	}
}
