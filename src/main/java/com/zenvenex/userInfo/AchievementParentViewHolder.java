/*
 * Caches the portrait icon, name and rating bar of a group row. getOrCreate keeps the holder in
 * the view's tag, so each recycled row finds its widgets only once.
 */
package com.zenvenex.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvenex.R;

class AchievementParentViewHolder {

    ImageView portraitView;
    TextView nameView;
    RatingBar ratingBar;

    public AchievementParentViewHolder(View contentView) {
        portraitView = (ImageView) contentView.findViewById(R.id.achieve_fenlei_pic);
        nameView = (TextView) contentView.findViewById(R.id.achieve_fenlei_name);
        ratingBar = (RatingBar) contentView.findViewById(R.id.achieve_fenlei_ratingbar);
    }

    public static AchievementParentViewHolder getOrCreate(View contentView) {
        // A fresh view has no tag and gets a new holder, while any non-holder tag object would
        // fail this cast.
        AchievementParentViewHolder holder = (AchievementParentViewHolder) contentView.getTag();
        if (holder == null) {
            holder = new AchievementParentViewHolder(contentView);
            contentView.setTag(holder);
        }
        return holder;
    }
}
