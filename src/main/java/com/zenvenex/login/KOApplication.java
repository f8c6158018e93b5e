/*
 * Application object holding process-wide state: static counters and flags, the current user's
 * LoginInfo, and a name-to-activity registry used to find or finish screens. onCreate sets up the
 * shared list, ShareSDK, the medal-word map and the image loader. It then restores the session
 * from AppPrefs and UserSession. When a user is restored, it fetches base configuration and starts
 * KOservice. A stored user with no current material is logged out on the server instead of
 * restored.
 */
package com.zenvenex.login;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MedalWordIds;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.cache.PathConfig;
import com.zenvenex.cache.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KOApplication extends Application {

	/**
	 * A raw list that stays null until onCreate wraps a new ArrayList in a synchronized list.
	 */
	public static List sharedList;

	public static int columnCount = 15;
	public static int rowCount = 15;
	public static int selectedIndex = 0;
	public static int shareIconRes;

	public static Map<String, MedalWordIds> medalWords = null;

	public static Integer cacheVersion = 0;
	public static Integer cacheFlag = 0;
	public static Boolean isInitialized = true;
	public static String currentTag = "";

	/**
	 * Static, so all callers share one current user; it stays null until autoLogin or setLoginInfo
	 * fills it.
	 */
	private static LoginInfo currentUser; // 当前用户信息

	/**
	 * Keys are screen names; registering the same name again replaces the earlier activity.
	 */
	private Map<String, Activity> activities = new HashMap<String, Activity>();

	/**
	 * 自动登录
	 * */
	private void autoLogin() {
		AppPrefs appPrefs = AppPrefs.getInstance(this);
		String userId = appPrefs.getUserId();
		String token = appPrefs.getToken();
		// An empty or missing user id means nobody was logged in, so nothing is restored.
		if (!TextUtils.isEmpty(userId)) {
			UserSession userSession = UserSession.getInstance(
					getApplicationContext(), userId);
			// A user without a current material is logged out instead of restored.
			if (TextUtils.isEmpty(userSession.getCurrMaterialId())) {
				logoutFromServer();
			} else {
				System.out.println("Sam->KOApplication->autoLogin->自动登录成功");
				String phone = userSession.getPhoneNumber();
				int koMoney = userSession.getKoMoney();
				int power = userSession.getPower();
				String pic = userSession.getPortraitName();
				String username = userSession.getUsername();
				String details = userSession.getAchievements();
				// The LoginInfo is rebuilt only from the locally cached session, without asking
				// the server.
				LoginInfo info = new LoginInfo();
				info.setId(userId);
				info.setMobile(phone);
				info.setToken(token);
				info.setMoney(koMoney);
				info.setPower(power);
				info.setPortrait_name(pic);
				info.setUser_name(username);
				info.setMyAchievements(details);

				setLoginInfo(info);
			}
		}
	}

	/**
	 * 从服务器退出登陆(注销)
	 * */
	private void logoutFromServer() {
		String userId = AppPrefs.getInstance(this).getUserId();
		String token = AppPrefs.getInstance(this).getToken();
		Map<String, String> postData = new HashMap<String, String>();
		postData.put("userId", userId);
		postData.put("token", token);

		// The response goes to ClearTokenCallback; currentUser is not set on this path, so
		// onCreate skips the sync.
		new HttpRequester(getApplicationContext()).postTypedMap(postData,
				"https://api.example/API/login/bye", LoginInfo.class,
				new ClearTokenCallback(this));
	}

	/**
	 * 获取用户信息
	 * */
	public LoginInfo getLoginInfo() {
		return currentUser;
	}

	/**
	 * 设置用户信息
	 * */
	public synchronized void setLoginInfo(LoginInfo loginInfo) {
		currentUser = loginInfo;
	}

	/**
	 * 根据活动名称关闭活动
	 * */
	public void finishActivity(String name) {
		// Finishes at most the one activity stored under name. The entry is not removed, so
		// findActivity still returns the finished activity afterwards.
		Set<String> keys = activities.keySet();

		if (!keys.isEmpty()) {
			Iterator<String> iter = keys.iterator();
			while (iter.hasNext()) {
				String key = iter.next();

				if (key.equals(name)) {
					activities.get(key).finish();
				}
			}
		}
	}

	/**
	 * 注册活动
	 * */
	public void registerActivity(String name, Activity activity) {
		activities.put(name, activity);
	}

	/**
	 * 根据活动名称获取活动
	 * */
	public Activity findActivity(String name) {
		Set<String> keys = activities.keySet();

		if (!keys.isEmpty()) {
			Iterator<String> iter = keys.iterator();
			while (iter.hasNext()) {
				String key = iter.next();

				if (key.equals(name)) {
					return activities.get(key);
				}
			}
		}

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Must come first; sharedList is null before this.
		KOApplication.sharedList = Collections
				.synchronizedList(new ArrayList());

		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

		medalWords = new HashMap<String, MedalWordIds>();

		// Images are cached in memory and on disc by default.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().build();
		// Memory cache capped at 8*1024*1024 bytes, decoded sizes at 480 by 800, and the disc
		// cache at 400 files in PathConfig.imageCacheDir.
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(options)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheFileCount(400)
				.diskCache(new UnlimitedDiskCache(
						new File(PathConfig.imageCacheDir))).memoryCacheSize(8 * 1024 * 1024)
				.build();
		// Must run before any ImageLoader display call; the loader cannot be used before init.
		ImageLoader.getInstance().init(config);

		// 自动登录
		autoLogin();

		// 同步服务器用户数据
		if (currentUser != null) {
			// Runs only when autoLogin restored a user; the actype extra 1 is passed to KOservice
			// unchanged.
			new DeviceStateHelper().fetchBaseConfig(getApplicationContext());
			startService(new android.content.Intent(this, com.zenvenex.base.KOservice.class).putExtra("actype", 1));
		}
	}
}
