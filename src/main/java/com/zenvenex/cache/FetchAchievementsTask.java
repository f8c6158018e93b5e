/*
 * Started by refreshAchievements. Looks up the logged-in user's current material id and posts it
 * as bookId to the word achievements endpoint. The same id goes to AchievementsCallback so it can
 * find the matching "wordAchievements_" key. Does nothing when no login info is available.
 */
package com.zenvenex.cache;

import android.content.Context;

import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.LoginInfo;

import java.util.HashMap;
import java.util.Map;

class FetchAchievementsTask implements Runnable {
	/**
	 * Read by AchievementsCallback through task.helper.
	 */
	final DeviceStateHelper helper;
	private final Context context;

	FetchAchievementsTask(DeviceStateHelper helper, Context context) {
		this.helper = helper;
		this.context = context;
	}

	@Override
	public void run() {
		LoginInfo loginInfo = CommonUtil.requireLoginInfo(context);
		if (loginInfo != null) {
			String bookId = UserSession.getInstance(
					context.getApplicationContext(), loginInfo.getId())
					.getCurrMaterialId();
			Map<String, String> map = new HashMap<String, String>();
			map.put("bookId", bookId);
			new HttpRequester(context).postTypedMap(map,
					"http://vocab.example/API/base/getWordAchievements",
					String.class, new AchievementsCallback(this, bookId, context));
		}
	}
}
