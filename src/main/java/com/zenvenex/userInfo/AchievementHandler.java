/*
 * Turns a fetch result code in msg.what into UI updates for the achievement screen. It always
 * hides the loading indicator first. On 1 it builds a new expandable adapter over the activity's
 * parentList and installs it. It only logs on 0 (fetch failed), -1 (not logged in) and any other
 * code.
 */
package com.zenvenex.userInfo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class AchievementHandler extends Handler {
    AchievementHandler(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        switch (msg.what) {
            case 1:
                // Replaces the whole adapter, so every result code 1 rebuilds the list from
                // parentList.
                activity.adapter = new AchievementExpandableAdapter(activity.parentList);

                activity.expandableList.setAdapter(activity.adapter);
                break;
            case 0:
                Log.e("Alex->AchievementActivity->handleMessage", "成就列表获取数据失败");
                break;
            case -1:
                Log.e("Alex->AchievementActivity->handleMessage", "没有登录");
                break;
            default:
                Log.e("Alex->AchievementActivity->handleMessage", "default");
                break;
        }

        super.handleMessage(msg);
    }

    final AchievementActivity activity;
}
