/*
 * Empties the second screen's passwordInput on click, which makes CodeTextWatcher hide this button
 * again and disable the submit button.
 */
package com.zenvenex.register;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
    final RegisterActivitySecond activity;

    ClearPasswordClickListener(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onClick(View v) {
        this.activity.passwordInput.setText("");
    }
}
