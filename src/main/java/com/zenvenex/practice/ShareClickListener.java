/*
 * Requests a share title using the current achievement's bare id as a string, e.g. id 7 sends "7",
 * with no underscore.
 */
package com.zenvenex.practice;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    ShareClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String achievementId = String.valueOf(activity.achievement.getId());
        activity.requestShareTitle(achievementId);
    }
}
