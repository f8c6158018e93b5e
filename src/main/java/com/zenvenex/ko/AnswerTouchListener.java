/*
 * Handles touches on the answer options of the current question in KOActivity. A touch counts only
 * while the round is running and the question shown is the current one. The first wrong option
 * pressed then locks input to that option through destCount. A press records a wrong choice. A
 * release colours the option by correctness and, when the press happened on this same question,
 * ends the question through onTimeUp.
 */
package com.zenvenex.ko;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvenex.R;

class AnswerTouchListener implements View.OnTouchListener {
    final KOActivity activity;

    AnswerTouchListener(KOActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are dropped when lastindex no longer matches m_index, so touches left over after
        // the question changes do nothing; returning true still consumes them.
        if (activity.running == false || activity.lastindex != activity.m_index) {
            return true;
        }
        // The option's position comes from the view tag, which must be a numeric String, or
        // parsing throws.
        int currentIndex = Integer.valueOf((String) v.getTag());
        // Once destCount holds a wrongly chosen option (any value above -1), only that same option
        // reacts.
        if (activity.destCount > -1 && activity.destCount != currentIndex) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.isFail = true;
                activity.lastAn = activity.m_index;
                v.setBackgroundResource(R.drawable.keyc_bg_ontouch1);
                int chosen = Integer.valueOf((String) v.getTag());
                // Only a wrong pick is recorded with setWrongs and locks destCount; a correct pick
                // leaves destCount as it was.
                if (chosen != activity.destAnswer) {
                    activity.current.setWrongs(activity.opt[chosen]);
                    activity.destCount = chosen;
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.isFail = true;
                int i = Integer.valueOf((String) v.getTag());
                if (i == activity.destAnswer) {
                    v.setBackgroundResource(R.drawable.keyc_bg_ontouch);
                } else {
                    v.setBackgroundResource(R.drawable.ys_bg_ontouch);
                }
                activity.list.get(i).setTextColor(activity.getResources().getColor(R.color.ch_common_white));
                // lastAn equals m_index only if ACTION_DOWN ran on this question; resetting it to
                // -2 means a later release without a fresh press takes the else branch instead of
                // calling onTimeUp again.
                if (activity.lastAn == activity.m_index) {
                    activity.lastAn = -2;
                    activity.onTimeUp();
                } else {
                    v.setBackgroundResource(R.drawable.key_choose_ontouch);
                    ((TextView) v).setTextColor(activity.getResources().getColor(R.color.ch_ko_blue));
                }
                break;
        }
        return true;
    }
}
