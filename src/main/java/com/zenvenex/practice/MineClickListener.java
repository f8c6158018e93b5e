/*
 * Handles the Mine button. When KOApplication has no login info it opens LoginActivity; otherwise
 * it records a click_mine analytics event and opens UserInfoActivity.
 */
package com.zenvenex.practice;

import android.content.Intent;
import android.view.View;

import com.zenvenex.login.KOApplication;
import com.zenvenex.login.LoginActivity;
import com.zenvenex.userInfo.UserInfoActivity;
import com.umeng.analytics.MobclickAgent;

class MineClickListener implements View.OnClickListener {
    final Index_Activity activity;

    MineClickListener(Index_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KOApplication app = (KOApplication) activity.getApplication();
        Intent intent;
        // A null login info is the only test for being logged out, so the analytics event is sent
        // only for logged-in users.
        if (app.getLoginInfo() == null) {
            intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            MobclickAgent.onEvent(activity.getApplicationContext(), "click_mine");
            intent = new Intent(activity, UserInfoActivity.class);
            activity.startActivity(intent);
        }
    }
}
