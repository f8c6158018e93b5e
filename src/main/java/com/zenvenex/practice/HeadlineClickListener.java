/*
 * Tapping the headline moves to the next word once the answer is shown; before that, it only
 * records a click_practice_headline analytics event.
 */
package com.zenvenex.practice;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HeadlineClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    HeadlineClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.answerShown) {
            activity.showNextWord();
        } else {
            MobclickAgent.onEvent(activity.getApplicationContext(), "click_practice_headline");
        }
    }
}
