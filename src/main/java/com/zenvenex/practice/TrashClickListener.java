/*
 * Handles the trash button. It marks the current word mastered, plays it, and schedules
 * TrashDelayTask to move to the next word. optionsEnabled and resultState together stop a second
 * tap or a repeat for the same word.
 */
package com.zenvenex.practice;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class TrashClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    TrashClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.optionsEnabled) {
            activity.optionsEnabled = false;
            if (activity.resultState == activity.currentWord.getId()) {
                return;
            } else {
                activity.resultState = activity.currentWord.getId();
                MobclickAgent.onEvent(activity.getApplicationContext(), "click_practice_trash");
                new Thread(new TrashDelayTask(this)).start();
                activity.soundEnabled = true;
                final PracticeWorkerThread worker = new PracticeWorkerThread(activity);
                new Thread(worker).start();
                // busyState is 3 only while markMastered runs and is back to 0 when the click
                // returns.
                activity.busyState = 3;
                activity.markMastered();
                activity.busyState = 0;
            }
        }
    }
}
