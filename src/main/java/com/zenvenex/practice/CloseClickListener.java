/*
 * Click listener that only finishes the practice activity; ExitClickListener, by contrast, also
 * stops sound first.
 */
package com.zenvenex.practice;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    CloseClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
