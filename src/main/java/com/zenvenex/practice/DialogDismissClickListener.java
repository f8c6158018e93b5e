/*
 * Click listener that dismisses the dialog it was built with; any OnDismissListener set on that
 * dialog then runs.
 */
package com.zenvenex.practice;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final PracticeActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(PracticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
