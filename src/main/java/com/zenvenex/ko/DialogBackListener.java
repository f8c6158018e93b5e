/*
 * Confirms leaving a match from the exit dialog. The overtime flag makes only the first click act
 * while it is false. That click dismisses the dialog, logs an analytics event whose name depends
 * on whether mode is 2, and calls finishTask.
 */
package com.zenvenex.ko;

import android.app.AlertDialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DialogBackListener implements View.OnClickListener {
    final KOActivity activity;
    private final AlertDialog dialog;

    DialogBackListener(KOActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.overtime == false) {
            activity.overtime = true;
            dialog.dismiss();

            if (activity.mode == 2) {
                MobclickAgent.onEvent(activity.getApplicationContext(), "click_pk_2back");
            } else {
                MobclickAgent.onEvent(activity.getApplicationContext(), "click_pk_1back");
            }
            activity.finishTask();
        }
    }
}
