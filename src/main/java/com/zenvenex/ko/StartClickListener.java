/*
 * Starts the match by sending message 0 to the handler of the activity's quoteSpeechThread, which
 * must already exist when the click arrives.
 */
package com.zenvenex.ko;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final KOActivity activity;

    StartClickListener(KOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.quoteSpeechThread.handler.sendEmptyMessage(0);
    }
}
