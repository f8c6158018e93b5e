/*
 * Reveals the correct answer on any message, whatever its code: the option at destAnswer in the
 * activity's list gets the correct-answer background and white text.
 */
package com.zenvenex.ko;

import android.os.Handler;
import android.os.Message;

import com.zenvenex.R;

class HighlightHandler extends Handler {
    final KOActivity activity;

    HighlightHandler(KOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.list.get(activity.destAnswer).setBackgroundResource(R.drawable.keyc_bg_ontouch);
        activity.list.get(activity.destAnswer).setTextColor(activity.getResources().getColor(R.color.ch_common_white));
    }
}
