/*
 * Caches the practice row's three sentence TextViews and two layouts on the row view's tag, so the
 * findViewById lookups run once per view.
 */
package com.zenvenex.practice;

import com.zenvenex.kowords.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PracticeViewHolder {
    TextView textFirst;
    TextView textSecond;
    TextView textThird;
    LinearLayout layoutContainer;
    RelativeLayout layoutRoot;

    public PracticeViewHolder(View view) {
        textFirst = (TextView) view.findViewById(R.id.practice_sentence_first);
        textSecond = (TextView) view.findViewById(R.id.practice_sentence_second);
        textThird = (TextView) view.findViewById(R.id.practice_sentence_third);
        layoutContainer = (LinearLayout) view.findViewById(R.id.practice_header_row);
        layoutRoot = (RelativeLayout) view.findViewById(R.id.practice_container);
    }

    /**
     * Returns the holder stored as the view's tag, building and storing one on the first call; a
     * tag of any other type makes the cast throw ClassCastException.
     */
    public static PracticeViewHolder getHolder(View view) {
        PracticeViewHolder holder = (PracticeViewHolder) view.getTag();
        if (holder == null) {
            holder = new PracticeViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }
}
