/*
 * Wait action of the leave dialog: it only dismisses the dialog and leaves the second screen and
 * its inputs as they were.
 */
package com.zenvenex.register;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final RegisterActivitySecond activity;
    private final Dialog dialog;

    DismissDialogClickListener(RegisterActivitySecond registerActivitySecond, Dialog dialog) {
        this.activity = registerActivitySecond;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
