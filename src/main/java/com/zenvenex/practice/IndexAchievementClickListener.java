/*
 * Opens AchievementActivity on click, but only when CommonUtil.requireLoginInfo returns login info
 * for the application context. It logs a click_get analytics event before starting the activity.
 * When the login info is null, the click does nothing here.
 */
package com.zenvenex.practice;

import android.content.Intent;
import android.view.View;

import com.zenvenex.cache.CommonUtil;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.userInfo.AchievementActivity;
import com.umeng.analytics.MobclickAgent;

class IndexAchievementClickListener implements View.OnClickListener {
    final Index_Activity activity;

    IndexAchievementClickListener(Index_Activity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        LoginInfo _tempLoginInfo = CommonUtil.requireLoginInfo(activity.getApplicationContext());
        if (_tempLoginInfo != null) {
            MobclickAgent.onEvent(activity.getApplicationContext(),
                    "click_get");
            Intent icon = new Intent(activity, AchievementActivity.class);
            activity.startActivity(icon);
        }
    }
}
