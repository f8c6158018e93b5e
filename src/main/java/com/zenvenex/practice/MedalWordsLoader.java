/*
 * Background task that fills KOApplication.medalWords for practice. With no cached achievement
 * string, it asks DeviceStateHelper to refresh achievements for the user's current material.
 * Otherwise it parses the cached string into a map and publishes it only if the map is non-empty.
 */
package com.zenvenex.practice;

import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MedalWordIds;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.cache.UserSession;
import com.zenvenex.login.KOApplication;

import java.util.Map;

/**
 * 加载勋章单词：有缓存则解析，否则按当前课本下载
 */
class MedalWordsLoader implements Runnable {
    final Index_Activity activity;
    private final LoginInfo info;

    MedalWordsLoader(Index_Activity activity, LoginInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        String wordAchievement = AppPrefs.getInstance(activity.getApplicationContext()).getWordAchievements();
        // Null and empty cache strings are treated the same: nothing is parsed, and a refresh is
        // requested for the current material.
        if (wordAchievement == null || wordAchievement.length() <= 0) {
            new DeviceStateHelper().refreshAchievements(activity.getApplicationContext(), UserSession.getInstance(activity
                    .getApplicationContext(), info.getId())
                    .getCurrMaterialId());
        } else {
            Map<String, MedalWordIds> medalWordsMap = new DeviceStateHelper()
                    .parseMedalWordIds(wordAchievement);
            // A null or empty result leaves the existing KOApplication.medalWords as it was.
            if (medalWordsMap != null && medalWordsMap.size() > 0) {
                // The assignment is done while holding the KOApplication class lock, so other code
                // that locks the same class sees a fully set map.
                synchronized (KOApplication.class) {
                    KOApplication.medalWords = medalWordsMap;
                }
            }
        }
    }
}
