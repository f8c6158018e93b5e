/*
 * Click listener that moves to the next word only when the answer is already shown; before that,
 * the tap does nothing.
 */
package com.zenvenex.practice;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    ReplayClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.answerShown) {
            activity.showNextWord();
        }
    }
}
