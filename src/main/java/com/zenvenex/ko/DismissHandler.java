/*
 * Closes the activity's dialog when a message with code 1 arrives; other codes, or a null dialog,
 * are ignored.
 */
package com.zenvenex.ko;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final KOActivity activity;

    DismissHandler(KOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
