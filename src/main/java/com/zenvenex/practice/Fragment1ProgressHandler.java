package com.zenvenex.practice;

import android.os.Handler;
import android.os.Message;

class Fragment1ProgressHandler extends Handler {
    final Fragment1 fragment;

    Fragment1ProgressHandler(Fragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only update if mode matches current mode
        if (msg.arg2 != fragment.mode.intValue()) {
            return;
        }

        // Clamp progress to ensure it's not negative
        if (msg.what < 0) {
            msg.what = 0;
        }

        // Update the value text
        fragment.valueText.setText(String.valueOf(msg.what));

        // arg1 1 means what is a raw value that toProgress converts. Any other arg1 uses what
        // directly as progress.
        if (msg.arg1 == 1) {
            fragment.circleView.setProgress(fragment.mapValueToProgress(msg.what));
        } else {
            fragment.circleView.setProgress(msg.what);
        }
    }
}
