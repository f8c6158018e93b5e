/*
 * Closes the first registration screen when the view it is attached to, its back button, is
 * clicked.
 */
package com.zenvenex.register;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RegisterActivityFirst activity;

    BackClickListener(RegisterActivityFirst registerActivityFirst) {
        this.activity = registerActivityFirst;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
