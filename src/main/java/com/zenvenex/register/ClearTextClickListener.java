/*
 * Empties the first screen's phone field on click, which fires PhoneTextWatcher so the Next button
 * is disabled and the clear button hidden.
 */
package com.zenvenex.register;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final RegisterActivityFirst activity;

    ClearTextClickListener(RegisterActivityFirst registerActivityFirst) {
        this.activity = registerActivityFirst;
    }

    @Override
    public void onClick(View v) {
        this.activity.phoneInput.setText("");
    }
}
