package com.zenvenex.register;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RegisterActivityFirst activity;
    private final Dialog dialog;

    DismissClickListener(RegisterActivityFirst registerActivityFirst, Dialog dialog2) {
        this.activity = registerActivityFirst;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
