/*
 * Dismisses the exit dialog and resumes the match; clearing overtime lets a later back click act
 * again, and the analytics event name depends on whether mode is 2.
 */
package com.zenvenex.ko;

import android.app.AlertDialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DialogCancelListener implements View.OnClickListener {
    final KOActivity activity;
    private final AlertDialog dialog;

    DialogCancelListener(KOActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.overtime = false;
        if (activity.mode == 2)
            MobclickAgent.onEvent(activity.getApplicationContext(), "click_pk_2unback");
        else {
            MobclickAgent.onEvent(activity.getApplicationContext(), "click_pk_1unback");
        }
    }
}
