package com.zenvenex.practice;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener {
    final PracticeActivity activity;

    ActivityDismissListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any dismissal resets syncState to 0, which CountdownAsyncTask requires before it shows
        // the answer.
        activity.busyState = 0;
    }
}
