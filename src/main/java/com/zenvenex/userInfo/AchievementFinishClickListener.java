/*
 * Click handler that closes the achievement screen by finishing the activity it was given.
 */
package com.zenvenex.userInfo;

import android.view.View;

class AchievementFinishClickListener implements View.OnClickListener {

    AchievementFinishClickListener(AchievementActivity achievementActivity) {
        this.achievementActivity = achievementActivity;
    }

    @Override
    public void onClick(View view) {
        achievementActivity.finish();
    }

    final AchievementActivity achievementActivity;
}
