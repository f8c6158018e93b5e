/*
 * Handler that ignores the message content and calls showNextWord for every message, on the looper
 * it was created for.
 */
package com.zenvenex.practice;

import android.os.Handler;
import android.os.Message;

class PracticeHandler extends Handler {
    final PracticeActivity activity;

    PracticeHandler(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.showNextWord();
    }
}
