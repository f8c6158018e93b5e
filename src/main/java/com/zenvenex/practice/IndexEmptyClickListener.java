/*
 * The onClick body is empty, so clicks on a view using this listener do nothing.
 */
package com.zenvenex.practice;

import android.view.View;

class IndexEmptyClickListener implements View.OnClickListener {
    final Index_Activity activity;

    IndexEmptyClickListener(Index_Activity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
    }
}
