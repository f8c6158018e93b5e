/*
 * Submits the result again through the activity, then sends message 1 to its resultHandler, in
 * that order.
 */
package com.zenvenex.ko;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final KOActivity activity;

    RetryClickListener(KOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitResult();
        activity.resultHandler.sendEmptyMessage(1);

    }
}
