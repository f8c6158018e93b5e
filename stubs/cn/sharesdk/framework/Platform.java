/*
 * Stand-in for a ShareSDK platform (see ShareSDK). showUser signs in: it keeps one identity per
 * install and reports it to the listener on a background thread, as the service does.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8;
	private final SharedPreferences prefs;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("sharesdk_" + getName(), Context.MODE_PRIVATE);
	}

	public abstract String getName();

	public boolean isValid() {
		return prefs.getBoolean("valid", false);
	}

	public void removeAccount() {
		prefs.edit().putBoolean("valid", false).commit();
	}

	public PlatformDb getDb() {
		return new PlatformDb(prefs);
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignored here; in ShareSDK, true turns off sign-in through the installed client app.
	 */
	public void SSOSetting(boolean disabled) {
	}

	public void showUser(String account) {
		if (!prefs.contains("userId")) {
			String id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("userId", id).putString("userName", getName() + "用户" + id.substring(0, 4))
					.putString("userIcon", "http://avatar.partner.example/avatar/" + id + ".png").commit();
		}
		prefs.edit().putBoolean("valid", true).commit();
		// Only nickname goes into data here, whereas ShareSDK passes the platform's full user-info
		// fields.
		final HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("nickname", prefs.getString("userName", null));
		new Thread(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_USER_INFOR, data);
				}
			}
		}).start();
	}
}
