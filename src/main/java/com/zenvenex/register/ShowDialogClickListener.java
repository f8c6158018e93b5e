/*
 * Click on the second screen's cancel area: opens the same wait-or-return dialog that the back key
 * shows.
 */
package com.zenvenex.register;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final RegisterActivitySecond activity;

    ShowDialogClickListener(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDelayHintDialog();
    }
}
