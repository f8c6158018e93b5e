/*
 * Touch listener for the practice button. It shows a pressed color on ACTION_DOWN; on ACTION_UP it
 * restores green, logs the event and calls Index_Activity.startPracticeFlow.
 */
package com.zenvenex.practice;

import android.view.MotionEvent;
import android.view.View;

import com.zenvenex.R;
import com.umeng.analytics.MobclickAgent;

class PracticeTouchListener implements View.OnTouchListener {
    final Index_Activity activity;

    PracticeTouchListener(Index_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.practiceButton.setBackgroundResource(R.color.bg_big_practice_pressed);
                // Returning true on ACTION_DOWN is what makes the view deliver the later ACTION_UP
                // to this listener.
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                activity.practiceButton.setBackgroundResource(R.color.bg_big_greencircle);
                MobclickAgent.onEvent(activity.getApplicationContext(), "click_practice");
                // startPracticeFlow checks login and network itself, so it may do nothing.
                activity.startPracticeFlow();
                break;
        }
        return result;
    }
}
