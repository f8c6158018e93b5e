/*
 * Takes over the list's own group-click toggle. An open group collapses; a closed one expands,
 * logs an analytics event, reloads its children when the default book is off, and scrolls into
 * view.
 */
package com.zenvenex.userInfo;

import android.view.View;
import android.widget.ExpandableListView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class AchievementGroupClickListener implements ExpandableListView.OnGroupClickListener {

    AchievementGroupClickListener(AchievementActivity achievementActivity) {
        this.achievementActivity = achievementActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int groupPosition, long id) {
        if (expandablelistview.isGroupExpanded(groupPosition)) {
            expandablelistview.collapseGroup(groupPosition);
        } else {
            expandablelistview.expandGroup(groupPosition, false);
            // The event key is the one-based group number, so tapping group 0 logs key "1" with
            // that group's name.
            Map map = new HashMap();
            map.put(String.valueOf(groupPosition + 1), achievementActivity.parentList.get(groupPosition).getName());
            MobclickAgent.onEvent(achievementActivity.getApplicationContext(), "click_get", map);

            if(!AchievementActivity.useDefaultBook) {
                achievementActivity.refreshChildren(groupPosition);
            }

            achievementActivity.scrollToGroup(expandablelistview, view, groupPosition);
        }
        // Returning true consumes the click, so the list does not toggle the group a second time.
        return true;

    }

    final AchievementActivity achievementActivity;
}
