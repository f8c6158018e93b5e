/*
 * Collapses the previously selected group when a different one expands, then records the new one.
 */
package com.zenvenex.userInfo;

import android.widget.ExpandableListView;

class AchievementGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    AchievementGroupExpandListener(AchievementActivity achievementActivity) {
        this.achievementActivity = achievementActivity;
    }

    @Override
    public void onGroupExpand(int position) {
        // With group 2 selected, expanding 4 collapses 2 and sets selectedPosition to 4, while
        // expanding the selected group again collapses nothing.
        if (achievementActivity.selectedPosition != position) {
            achievementActivity.expandableList.collapseGroup(achievementActivity.selectedPosition);
        }
        achievementActivity.selectedPosition = position;
    }

    final AchievementActivity achievementActivity;
}
