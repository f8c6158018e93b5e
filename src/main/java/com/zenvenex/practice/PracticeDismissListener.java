package com.zenvenex.practice;

import android.content.DialogInterface;

class PracticeDismissListener implements DialogInterface.OnDismissListener {
    final PracticeActivity activity;

    PracticeDismissListener(PracticeActivity activity) {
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
