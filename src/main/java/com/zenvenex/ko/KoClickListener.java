/*
 * Click listener that sends what-code 1 to the activity's result handler and then moves the
 * activity to its result.
 */
package com.zenvenex.ko;

import android.view.View;

class KoClickListener implements View.OnClickListener {
    final KOActivity activity;
    KoClickListener(KOActivity kOActivity) {
        this.activity = kOActivity;
    }
    public void onClick(View v) {
        activity.resultHandler.sendEmptyMessage(1);
        activity.goToResult();
    }
}
