/*
 * Stores per-user state in a SharedPreferences file named after the user: login details, the
 * third-party login flag and portrait URL, word and hold counts, power, coins, win and fail
 * counts, the current material, achievements and per-word thresholds. getInstance binds the static
 * prefs that every getter and setter reads, so it must run before any of them. Setters take a
 * fresh editor and commit synchronously; getters return 0, false or null when a key is absent.
 */
package com.zenvenex.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSession {
	/**
	 * A single instance serves every user; only the file that prefs points at changes.
	 */
	private static UserSession instance;

	/**
	 * Each getInstance call rebinds this, so after getInstance(ct, "b") every holder of the
	 * instance reads and writes b's file, including code that kept the reference from an earlier
	 * call for another user.
	 */
	public static SharedPreferences prefs;
	/**
	 * Each setter replaces this with a fresh editor, so it carries no state between calls.
	 */
	private SharedPreferences.Editor editor;

	private final String userNameKey = "USER_LOGIN_USERNAME";
	private final String loginPasswordKey = "USER_LOGIN_PASSWD";
	private final String wordsCountKey = "WORDS_COUNT";
	private final String holdWordsCountKey = "HOLDWORDSCOUNT";
	private final String powerKey = "POWER";
	private final String koMoneyKey = "KO_MONEY";
	private final String winCountKey = "WIN_COUNT";
	private final String failCountKey = "FAIL_COUNT";
	private final String currMaterialIdKey = "CURRMATERIALID";
	private final String currMaterialNameKey = "CURRMATERIALNAME";
	private final String loginToKey = "LOGIN_TO";
	private final String leaveMedalKey = "LEAVEMEDAL";
	private final String phoneNumberKey = "PHONENUMBER";
	private final String passwordKey = "PASSWORD";
	private final String portraitNameKey = "PORTRAITNAME";
	private final String usernameKey = "USERNAME";
	private final String achievementsKey = "ACHIEVEMENTS";
	private final String isThirdKey = "isThird";
	private final String urlThirdKey = "urlThird";
	private final String lastGetWordsKey = "LastGetWords";

	private final String oncePowerCountKey = "ONCE_GETPOWERCOUNT";

	private final String onceHoldWordsCountKey = "ONCE_HOLDWORDSCOUNT";

	private final String onceHoldGoldCountKey = "ONCE_HOLDGOLDCOUNT";

	private UserSession() {

	}

	/**
	 * 获取该单例，并使用以 userName 命名的配置
	 * 
	 * @param ct
	 * @param userName
	 */
	public static synchronized UserSession getInstance(Context ct,
			String userName) {
		// The userName is used as the file name as given; a name that was never written yields
		// empty preferences, so every getter returns its default.
		prefs = ct.getSharedPreferences(userName, Context.MODE_PRIVATE);
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	/**
	 * 获取第三方登陆时用户的portrait的url
	 * */
	public String getUrlThird() {
		// Returns null until a third-party portrait URL is stored.
		return prefs.getString(urlThirdKey, null);
	}

	/**
	 * 设置用户拥有的单词数
	 */

	public void setWordsCount(int wordsCount) {
		editor = prefs.edit();
		editor.putInt(wordsCountKey, wordsCount);
		editor.commit();
	}

	public void setUrlThird(String urlThird) {
		editor = prefs.edit();
		editor.putString(urlThirdKey, urlThird);
		editor.commit();
	}

	public void setThird(boolean isThird) {
		editor = prefs.edit();
		editor.putBoolean(isThirdKey, isThird);
		editor.commit();
	}

	/** 设置获取单词的时间戳 */
	public boolean setLastGetWords(long lastGetWords) {
		// Stored as given; getLastGetWords returns 0 when this was never set.
		editor = prefs.edit();
		editor.putLong(lastGetWordsKey, lastGetWords);
		editor.commit();
		return true;
	}

	public void setHoldWordsCount(int holdWordsCount) {
		editor = prefs.edit();
		editor.putInt(holdWordsCountKey, holdWordsCount);
		editor.commit();
	}

	public boolean isThird() {
		// Defaults to false when nothing was stored.
		return prefs.getBoolean(isThirdKey, false);
	}

	public boolean setCurrMaterialId(String currMaterialId) {
		editor = prefs.edit();
		editor.putString(currMaterialIdKey, currMaterialId);
		editor.commit();
		return true;
	}

	/** 获取用户拥有的单词数 */
	public int getWordsCount() {
		// 0 when absent, the same value the default argument would give.
		return prefs.contains(wordsCountKey) ? prefs.getInt(wordsCountKey, 0)
				: 0;
	}

	public void setPower(int power) {
		editor = prefs.edit();
		editor.putInt(powerKey, power);
		editor.commit();
	}

	public boolean setCurrMaterialName(String currMaterialName) {
		editor = prefs.edit();
		editor.putString(currMaterialNameKey, currMaterialName);
		editor.commit();
		return true;
	}

	/** 获取最近持有的单词数 */

	public int getHoldWordsCount() {
		return prefs.contains(holdWordsCountKey) ? prefs.getInt(
				holdWordsCountKey, 0) : 0;
	}

	public void setWinCount(int count) {
		editor = prefs.edit();
		editor.putInt(winCountKey, count);
		editor.commit();
	}

	public boolean setPhoneNumber(String usePhone) {
		editor = prefs.edit();
		editor.putString(phoneNumberKey, usePhone);
		editor.commit();
		return true;
	}

	public int getPower() {
		// Power, win and fail counts read 0 for a user who has none stored.
		return prefs.getInt(powerKey, 0);
	}

	public void setFailCount(int count) {
		editor = prefs.edit();
		editor.putInt(failCountKey, count);
		editor.commit();
	}

	public boolean setPassword(String password) {
		editor = prefs.edit();
		editor.putString(passwordKey, password);
		editor.commit();
		return true;
	}

	public int getWinCount() {
		return prefs.getInt(winCountKey, 0);
	}

	public boolean setKoMoney(int money) {
		editor = prefs.edit();
		editor.putInt(koMoneyKey, money);
		editor.commit();

		return true;
	}

	public boolean setPortraitName(String portrait) {
		editor = prefs.edit();
		editor.putString(portraitNameKey, portrait);
		editor.commit();
		return true;
	}

	/**
	 * 获取失败次数
	 */
	public int getFailCount() {
		return prefs.getInt(failCountKey, 0);
	}

	/**
	 * 设置登录是从哪进入登录界面或注册页面的，在登录成功后的跳转页面时需要读出
	 * 
	 * @param to
	 */
	public boolean setLoginTo(int to) {
		// The stored target is read once and reset by getAndClearLoginTo.
		editor = prefs.edit();
		editor.putInt(loginToKey, to);
		editor.commit();
		return true;
	}

	public boolean setUsername(String username) {
		editor = prefs.edit();
		editor.putString(usernameKey, username);
		editor.commit();
		return true;
	}

	public int getKoMoney() {
		editor = prefs.edit();
		// Returns 0 coins when nothing is stored.
		return prefs.getInt(koMoneyKey, 0);
	}

	/** 保存成就 */
	public boolean setAchievements(String achievement) {
		editor = prefs.edit();
		editor.putString(achievementsKey, achievement);
		editor.commit();
		return true;
	}

	/** 设置当前单词需要获取的体力数 */
	public boolean setOnceGetPowerCount(int oncePowerCount) {
		editor = prefs.edit();
		editor.putInt(oncePowerCountKey, oncePowerCount);
		editor.commit();
		return true;
	}

	public String getCurrMaterialId() {
		// Returns null, not an empty string, when no material is selected.
		return prefs.contains(currMaterialIdKey) ? prefs.getString(
				currMaterialIdKey, null) : null;
	}

	/** 设置当前单词需要持有的最低单词数才能上线 */
	public boolean setOnceHoldWordsCount(int onceHoldWordsCount) {
		editor = prefs.edit();
		editor.putInt(onceHoldWordsCountKey, onceHoldWordsCount);
		editor.commit();
		return true;
	}

	public String getCurrMaterialName() {
		return prefs.contains(currMaterialNameKey) ? prefs.getString(
				currMaterialNameKey, null) : null;
	}

	/** 设置当前单词需要持有的金币数才能上线 */
	public boolean setOnceHoldGoldCount(int onceHoldGoldCount) {
		editor = prefs.edit();
		editor.putInt(onceHoldGoldCountKey, onceHoldGoldCount);
		editor.commit();
		return true;
	}

	public String getPhoneNumber() {
		return prefs.contains(phoneNumberKey) ? prefs.getString(
				phoneNumberKey, null) : null;
	}

	/**
	 * Reads the stored target and resets it to 0 so it applies once: with 3 stored it returns 3
	 * and stores 0; with no key it returns 0 and writes nothing, and a second call after a reset
	 * returns 0.
	 */
	public int getAndClearLoginTo() {
		int to = 0;
		if (prefs.contains(loginToKey)) {
			to = prefs.getInt(loginToKey, 0);
			setLoginTo(0);
		}

		return to;
	}

	public String getPortraitName() {
		return prefs.contains(portraitNameKey) ? prefs.getString(
				portraitNameKey, null) : null;
	}

	public String getUsername() {
		return prefs.contains(usernameKey) ? prefs.getString(usernameKey, null)
				: null;
	}

	public String getAchievements() {
		return prefs.contains(achievementsKey) ? prefs.getString(
				achievementsKey, null) : null;
	}

	/** 获取上次获取单词的时间的时间戳 */
	public long getLastGetWords() {
		editor = prefs.edit();
		// Returns 0 when no timestamp was stored.
		return prefs.getLong(lastGetWordsKey, 0);
	}

	/** 获取当前单词需要获取的体力数 */
	public int getOnceGetPowerCount() {
		// Each of these thresholds reads 0 until its setter has stored a value for this user.
		return prefs.contains(oncePowerCountKey) ? prefs.getInt(
				oncePowerCountKey, 0) : 0;
	}

	/** 获取当前单词需要持有的最低单词数才能上线 */

	public int getOnceHoldWordsCount() {
		return prefs.contains(onceHoldWordsCountKey) ? prefs.getInt(
				onceHoldWordsCountKey, 0) : 0;
	}

	/** 获取当前单词需要持有的金币数才能上线 */

	public int getOnceHoldGoldCount() {
		return prefs.contains(onceHoldGoldCountKey) ? prefs.getInt(
				onceHoldGoldCountKey, 0) : 0;
	}
}
