package com.zenvenex.practice;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener {
    final PracticeActivity activity;

    ActivityDismissListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any dismissal resets busyState to 0, which CountdownAsyncTask requires before it shows
        // the answer, and lets the countdown run again.
        activity.busyState = 0;
        activity.achievementHandled = true;
    }
}
