/*
 * Caches the five widgets of an achievement child row so a recycled row looks them up only once.
 * getOrCreate stores the holder in the view's tag and returns that same holder on every later bind
 * of the row.
 */
package com.zenvenex.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvenex.R;

class AchievementChildViewHolder {

    TextView nameView;
    ImageView iconView;
    RelativeLayout layout;
    TextView numberView;
    TextView totalView;

    public AchievementChildViewHolder(View contentView) {
        nameView = (TextView) contentView.findViewById(R.id.achieve_name);
        iconView = (ImageView) contentView.findViewById(R.id.achievement_img);
        layout = (RelativeLayout) contentView.findViewById(R.id.layout_nums);
        numberView = (TextView) contentView.findViewById(R.id.achieve_numbers);
        totalView = (TextView) contentView.findViewById(R.id.achieve_numbers_all);
    }

    public static AchievementChildViewHolder getOrCreate(View contentView) {
        // The tag must be unset or a holder of this type, because any other tag object makes this
        // cast fail.
        AchievementChildViewHolder holder = (AchievementChildViewHolder) contentView.getTag();
        if (holder == null) {
            holder = new AchievementChildViewHolder(contentView);
            contentView.setTag(holder);
        }
        return holder;
    }
}
