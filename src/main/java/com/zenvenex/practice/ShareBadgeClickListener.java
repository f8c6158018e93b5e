/*
 * Requests a share title for the current achievement using its id with a trailing underscore, e.g.
 * id 7 sends "7_", unlike ShareClickListener's plain id.
 */
package com.zenvenex.practice;

import android.view.View;

class ShareBadgeClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    ShareBadgeClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(activity.achievement.getId());
        sb.append("_");
        activity.requestShareTitle(sb.toString());
    }
}
