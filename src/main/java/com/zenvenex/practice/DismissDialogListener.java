/*
 * Click listener that closes the given dialog when the cancel button is pressed.
 */
package com.zenvenex.practice;

import android.app.AlertDialog;
import android.view.View;

// 点击取消关闭对话框
class DismissDialogListener implements View.OnClickListener {
    final Index_Activity activity;
    private final AlertDialog dialog;

    DismissDialogListener(Index_Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
