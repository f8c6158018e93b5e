/*
 * Cancel action of the first screen's confirm dialog: it only dismisses the dialog and leaves the
 * phone input open for editing.
 */
package com.zenvenex.register;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RegisterActivityFirst activity;
    private final Dialog dialog;

    DismissClickListener(RegisterActivityFirst registerActivityFirst, Dialog dialog) {
        this.activity = registerActivityFirst;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
