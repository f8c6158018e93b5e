/*
 * Return action of the leave dialog: dismisses the dialog first, then finishes the second
 * registration screen.
 */
package com.zenvenex.register;

import android.app.Dialog;
import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener {
    final RegisterActivitySecond activity;
    private final Dialog dialog;

    DismissAndFinishClickListener(RegisterActivitySecond registerActivitySecond, Dialog dialog) {
        this.activity = registerActivitySecond;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
