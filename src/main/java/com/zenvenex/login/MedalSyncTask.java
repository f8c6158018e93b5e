/*
 * Background job started by startPracticeActivity that fills KOApplication.medalWords. Cached JSON
 * from AppPrefs is parsed and, if it yields at least one entry, published under the KOApplication
 * class lock. With no cached JSON, DeviceStateHelper refreshes achievements for the user's current
 * material instead.
 */
package com.zenvenex.login;

import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MedalWordIds;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.cache.UserSession;

import java.util.Map;

class MedalSyncTask implements Runnable {
	final LoginActivity activity;
	private final LoginInfo loginInfo;

	MedalSyncTask(LoginActivity activity, LoginInfo loginInfo) {
		this.activity = activity;
		this.loginInfo = loginInfo;
	}

	@Override
	public void run() {
		AppPrefs spUtils = AppPrefs.getInstance(activity
				.getApplicationContext());
		String medalWordsJson = spUtils.getWordAchievements();
		// 从本地获取数据
		if (medalWordsJson != null && medalWordsJson.length() > 0) {
			Map<String, MedalWordIds> mapMedalWords = new DeviceStateHelper()
					.parseMedalWordIds(medalWordsJson);
			// A null or empty parse result leaves the previous medalWords as they were and does
			// not trigger a refresh.
			if (mapMedalWords != null && mapMedalWords.size() > 0) {
				synchronized (KOApplication.class) {
					KOApplication.medalWords = mapMedalWords;
				}
			}
		} else {
			DeviceStateHelper helper = new DeviceStateHelper();
			helper.refreshAchievements(activity.getApplicationContext(),
					UserSession.getInstance(
							activity.getApplicationContext(),
							loginInfo.getId()).getCurrMaterialId());
		}

	}
}
