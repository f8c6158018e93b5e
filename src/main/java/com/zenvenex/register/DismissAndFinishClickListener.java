package com.zenvenex.register;

import android.app.Dialog;
import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener {
    final RegisterActivitySecond activity;
    private final Dialog dialog;

    DismissAndFinishClickListener(RegisterActivitySecond registerActivitySecond, Dialog dialog2) {
        this.activity = registerActivitySecond;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
