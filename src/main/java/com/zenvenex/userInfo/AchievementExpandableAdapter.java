/*
 * Feeds an expandable list of achievement groups, each holding child achievements, from the list
 * passed in at construction. Counts and items are read from that list on every call, so its size
 * must not change unless the list view is refreshed. Group rows show a category icon, a name and a
 * star rating. Child rows show either the earned icon or a current/total counter, and rows are
 * recycled through holders kept in each view's tag.
 */
package com.zenvenex.userInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.zenvenex.R;
import com.zenvenex.bean.Bean_achieve_child;
import com.zenvenex.bean.Bean_achieve_parent;
import com.zenvenex.cache.ImageUtils;

import java.util.List;

public class AchievementExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Kept as the caller's own list rather than a copy, so changes made outside show up on the
     * next bind.
     */
    private List<Bean_achieve_parent> parentList;

    public AchievementExpandableAdapter(List<Bean_achieve_parent> parentList) {
        this.parentList = parentList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentList.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, and with hasStableIds false the list does not rely on them
        // across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Inflates only when the list offers no recycled row, and a recycled row already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.achievement_list_child, null);
        }

        AchievementChildViewHolder holder = AchievementChildViewHolder.getOrCreate(convertView);

        final Bean_achieve_child child = parentList.get(groupPosition).getChildList().get(childPosition);
        holder.nameView.setText(child.getName());

        int currentNumber = child.getAchieveNumber();
        int totalNumber = child.getAllNumber();

        // Both branches set both visibilities because a recycled row may arrive in the other
        // state. INVISIBLE rather than GONE keeps the hidden widget's space, so rows keep the same
        // height. For a child with 3 of 10 done that is not held, the counter shows 3 and 10.
        if (child.isHold()) {
            //若已经达成
            holder.iconView.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.INVISIBLE);
            ImageUtils.showAchievementIcon(parent.getContext(), child.getId(), true, true, holder.iconView);
        } else {
            //若尚未达成
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.numberView.setText(String.valueOf(currentNumber));
            holder.totalView.setText(String.valueOf(totalNumber));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parentList.get(groupPosition).getChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.achievement_list_group, null);
        }

        AchievementParentViewHolder holder = AchievementParentViewHolder.getOrCreate(convertView);

        Bean_achieve_parent parentData = parentList.get(groupPosition);

        // Each of the seven known positions picks a fixed category key for the icon, while the
        // name and star rating come from the group data. Any position other than 0 to 6 returns
        // the view as it was inflated or recycled.
        switch(groupPosition) {
            case 0: {
                // Unlike child rows, which pass true twice, groups pass false and the group's own
                // finished flag.
                ImageUtils.showAchievementIcon(parent.getContext(), "名词", false,
                        parentData.isFinish(), holder.portraitView);
                holder.nameView.setText(parentData.getName());
                holder.ratingBar.setRating(parentData.getStar());
                holder.ratingBar.setRating(parentData.getStar());
            } break;
            case 1: {
                ImageUtils.showAchievementIcon(parent.getContext(), "形容词", false,
                        parentData.isFinish(), holder.portraitView);
                holder.nameView.setText(parentData.getName());
                holder.ratingBar.setRating(parentData.getStar());
            } break;
            case 2: {
                ImageUtils.showAchievementIcon(parent.getContext(), "动词", false,
                        parentData.isFinish(), holder.portraitView);
                holder.nameView.setText(parentData.getName());
                holder.ratingBar.setRating(parentData.getStar());
            } break;
            case 3: {
                ImageUtils.showAchievementIcon(parent.getContext(), "副词", false,
                        parentData.isFinish(), holder.portraitView);
                holder.nameView.setText(parentData.getName());
                holder.ratingBar.setRating(parentData.getStar());
            } break;
            case 4: {
                ImageUtils.showAchievementIcon(parent.getContext(), "其他词性", false,
                        parentData.isFinish(), holder.portraitView);
                holder.nameView.setText(parentData.getName());
                holder.ratingBar.setRating(parentData.getStar());
            } break;
            case 5: {
                ImageUtils.showAchievementIcon(parent.getContext(), "生活", false,
                        parentData.isFinish(), holder.portraitView);
                holder.nameView.setText(parentData.getName());
                holder.ratingBar.setRating(parentData.getStar());
            } break;
            case 6: {
                ImageUtils.showAchievementIcon(parent.getContext(), "学科", false,
                        parentData.isFinish(), holder.portraitView);
                holder.nameView.setText(parentData.getName());
                holder.ratingBar.setRating(parentData.getStar());
            } break;
            default: break;
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable, so child clicks reach any child click
        // listener on the list.
        return true;
    }

}
