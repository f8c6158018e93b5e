/*
 * Stores app-wide settings in the SharedPreferences file "BASE_MODE_DATA": the signed-in user id
 * and token, counters, the last chosen type and info id, achievement data, upload MD5 values and
 * per-pack download flags. getInstance binds the static prefs that every getter and setter reads,
 * so it must run before any of them. Each setter takes a fresh editor and commits synchronously,
 * and getters fall back to fixed defaults when a key is absent.
 */
package com.zenvenex.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * app级的配置
 */

public class AppPrefs {

	private static AppPrefs instance;
	/**
	 * Public and static, so every holder of the singleton shares it; each getInstance call rebinds
	 * it, and it stays null until the first call.
	 */
	public static SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	private final String userIdKey = "CURR_USERID";
	private final String tokenKey = "CURR_TOKEN";
	private final String koTypeKey = "KO_TYPE";
	private final String infoIdKey = "KO_INIFO_ID";
	private final String wordsCountKey = "KO_WORDS_COUNT";
	private final String wordAchievementsKey = "WORDACHIEVEMENTS";
	private final String achievementListKey = "AchievementList";
	// 启动app的次数的key
	private final String startCountKey = "StartCount";
	// 新作品提交失败后所累积的次数的key
	private final String newWorkFailCountKey = "NewWorkFaillCount";
	// 用于上传文件md5值存储的key
	private final String uploadFilesMd5Key = "UploadFilesMd5";
	// 父目录列表的key
	private final String parentTypeNamesKey = "PARENTTYPENAMES_JSON_STR";
	// 子目录列表的key
	private final String childListKey = "CHILDLIST_JSON_STR";
	// 用于“已下载“判断的key的拼接字符串
	private final String soundPackDownPrefix = "CURRSOUNDPACKDOWN_";

	private AppPrefs() {

	}

	/**
	 * Rebinds prefs on every call, not only the first, then creates the single instance lazily;
	 * synchronized so concurrent first calls still create only one.
	 */
	public static synchronized AppPrefs getInstance(Context ct) {
		prefs = ct.getSharedPreferences("BASE_MODE_DATA",
				Context.MODE_PRIVATE);
		if (instance == null) {
			instance = new AppPrefs();
		}
		return instance;
	}

	/**
	 * Returns null when no user id was ever stored.
	 */
	public String getUserId() {
		return prefs.contains(userIdKey) ? prefs.getString(userIdKey, null)
				: null;
	}

	/**
	 * 设置选择新作品的类型
	 * 
	 * @param koType1
	 */
	public void setKoType(int koType1) {
		editor = prefs.edit();
		editor.putInt(koTypeKey, koType1);
		// commit writes the change on the calling thread before returning.
		editor.commit();
	}

	/**
	 * 设置对应的音频包是否已下载
	 */
	public void setSoundPackDownloaded(boolean downloaded, String packName) {
		editor = prefs.edit();
		// The key is the prefix joined to the pack name, so a pack named x is stored under
		// CURRSOUNDPACKDOWN_x; isSoundPackDownloaded builds the same key.
		editor.putBoolean(soundPackDownPrefix + packName, downloaded);
		editor.commit();
	}

	/**
	 * 设置用户id
	 * 
	 * @param userId
	 */
	public boolean setUserId(String userId) {
		editor = prefs.edit();
		editor.putString(userIdKey, userId);
		editor.commit();
		// Returns true whatever commit reports, as the other boolean setters here do.
		return true;
	}

	public String getToken() {
		return prefs.contains(tokenKey) ? prefs.getString(tokenKey, null)
				: null;
	}

	/**
	 * 设置可拥有的单词数
	 * 
	 * @param wordsCount
	 */
	public boolean setWordsCount(int wordsCount) {
		editor = prefs.edit();
		editor.putInt(wordsCountKey, wordsCount);
		editor.commit();
		return true;
	}

	public boolean setToken(String token) {
		editor = prefs.edit();
		editor.putString(tokenKey, token);
		editor.commit();
		return true;
	}

	/**
	 * 获取选择新作品的类型
	 */
	public int getKoType() {
		// Defaults to 0 when no type was set.
		return prefs.contains(koTypeKey) ? prefs.getInt(koTypeKey, 0) : 0;
	}

	public boolean setNewWorkFailCount(int k) {
		editor = prefs.edit();
		editor.putInt(newWorkFailCountKey, k);
		editor.commit();
		return true;
	}

	/**
	 * 设置上次选择的套装部分
	 * 
	 * @param value
	 */
	public boolean setInfoId(String value) {
		editor = prefs.edit();
		editor.putString(infoIdKey, value);
		editor.commit();
		return true;
	}

	/**
	 * 获取套装上次选择的部分
	 */
	public String getInfoId() {
		return prefs.contains(infoIdKey) ? prefs.getString(infoIdKey, "")
				: "";
	}

	public void setAchievementList(String json) {
		editor = prefs.edit();
		editor.putString(achievementListKey, json);
		editor.commit();
	}

	/**
	 * 获取可拥有的单词数
	 */
	public int getWordsCount() {
		// Defaults to 15 when the count was never stored.
		return prefs.contains(wordsCountKey) ? prefs.getInt(wordsCountKey, 15)
				: 15;
	}

	/**
	 * 保存单词成就的id
	 */
	public void setWordAchievements(String ids) {
		editor = prefs.edit();
		editor.putString(wordAchievementsKey, ids);
		editor.commit();
	}

	public String getWordAchievements() {
		// Returns an empty string rather than null when nothing was saved.
		return prefs.getString(wordAchievementsKey, "");
	}

	/**
	 * 保存要上传的文件的md5值
	 */
	public void setUploadFilesMd5(String value) {
		editor = prefs.edit();
		editor.putString(uploadFilesMd5Key, value);
		editor.commit();
	}

	public String getUploadFilesMd5() {
		return prefs.getString(uploadFilesMd5Key, "");
	}

	public boolean isSoundPackDownloaded(String packName) {
		return prefs.getBoolean(soundPackDownPrefix + packName, false);
	}

	/**
	 * 获取启动app的次数
	 */
	public int getStartCount() {
		return prefs.contains(startCountKey) ? prefs.getInt(startCountKey, 0)
				: 0;
	}

	/**
	 * 增加启动app的次数
	 */
	public boolean incrementStartCount() {
		editor = prefs.edit();
		// Read-modify-write: a stored 4 becomes 5, and a missing key counts as 0, so the first
		// launch stores 1.
		int count = prefs.getInt(startCountKey, 0);
		editor.putInt(startCountKey, ++count);
		editor.commit();
		return true;
	}

	/**
	 * 获取新作品提交失败后所累积的次数，并将其加一
	 */
	public int getAndIncrementNewWorkFailCount() {
		// Returns the count from before this failure and stores it plus one: with 2 stored it
		// saves 3 and returns 2; with no key it saves 1 and returns 0.
		int i = 0;
		if (prefs.contains(newWorkFailCountKey)) {
			i = prefs.getInt(newWorkFailCountKey, 0);
		}
		setNewWorkFailCount(++i);
		return --i;
	}

}
