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
        // Touches are ignored while not running or once the shown word no longer matches
        // lastIndex.
        if (activity.running == false || activity.lastIndex != activity.currentIndex) {
            return true;
        }
        // Each option's tag must be its index as a string.
        int currentIndex = Integer.valueOf((String) v.getTag());
        // After a wrong option is pressed, all other options are ignored; the correct one never
        // sets this lock.
        if (activity.selectedOption > -1 && activity.selectedOption != currentIndex) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.timedOut = true;
                // lastAnswer marks that this word got a press, so the next up event ends it.
                activity.lastAnswer = activity.currentIndex;
                v.setBackgroundResource(R.drawable.keyc_bg_ontouch1);
                int i1 = Integer.valueOf((String) v.getTag());
                if (i1 != activity.answerIndex) {
                    activity.currentWord.setWrongs(activity.options[i1]);
                    activity.selectedOption = i1;
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.timedOut = true;
                int i = Integer.valueOf((String) v.getTag());
                if (i == activity.answerIndex) {
                    v.setBackgroundResource(R.drawable.keyc_bg_ontouch);
                } else {
                    v.setBackgroundResource(R.drawable.ys_bg_ontouch);
                }
                ((TextView) activity.optionViews.get(i)).setTextColor(activity.getResources().getColor(R.color.ch_common_white));
                // Only the first release for a word calls onTimeUp; -2 keeps later releases from
                // doing it again.
                if (activity.lastAnswer == activity.currentIndex) {
                    activity.lastAnswer = -2;
                    activity.onTimeUp();
                } else {
                    v.setBackgroundResource(R.drawable.key_choose_ontouch);
                    ((TextView) v).setTextColor(activity.getResources().getColor(R.color.ch_ko_blue));
                }
                break;
        }
        // Every touch is consumed, including ignored ones.
        return true;
    }
}
