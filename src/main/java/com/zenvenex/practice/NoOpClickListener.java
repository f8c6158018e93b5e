/*
 * Click listener that does nothing on click, so taps on its view lead to no action.
 */
package com.zenvenex.practice;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final Index_Activity activity;

    NoOpClickListener(Index_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
