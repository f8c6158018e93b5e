/*
 * Stand-in for ShareSDK (the sign-in and share service can't be had here): a plain stand-in
 * that lets the app's code run. Its only platform is WeChat, whose sign-in hands back an
 * identity this stand-in keeps for the install.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
	public static void initSDK(Context context, String appKey) {
	}

	public static Platform getPlatform(Context context, String name) {
		// Any name yields a new Wechat here, unlike ShareSDK's lookup by name.
		return new Wechat(context);
	}

	public static void stopSDK(Context context) {
	}
}
