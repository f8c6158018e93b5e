/* Stand-in for ShareSDK's stored account of a platform (see ShareSDK). */
package cn.sharesdk.framework;

import android.content.SharedPreferences;

public class PlatformDb {
	private final SharedPreferences prefs;

	PlatformDb(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public String getUserId() {
		return prefs.getBoolean("valid", false) ? prefs.getString("userId", null) : null;
	}

	public String getUserName() {
		return prefs.getString("userName", null);
	}

	public String getUserIcon() {
		return prefs.getString("userIcon", null);
	}
}
