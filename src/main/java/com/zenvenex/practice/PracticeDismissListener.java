package com.zenvenex.practice;

import android.content.DialogInterface;

class PracticeDismissListener implements DialogInterface.OnDismissListener {
    final PracticeActivity activity;

    PracticeDismissListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any dismissal resets syncState to 0, which CountdownAsyncTask requires before it shows
        // the answer.
        activity.busyState = 0;
    }
}
