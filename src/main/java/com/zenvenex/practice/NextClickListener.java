/*
 * One button advances practice in two steps: the first tap shows the answer and the next tap shows
 * the next word. Clearing optionsEnabled makes repeated taps no-ops until it is set again.
 */
package com.zenvenex.practice;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    NextClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.optionsEnabled) {
            activity.optionsEnabled = false;
            if (activity.answerShown) {
                activity.showNextWord();
            } else {
                activity.showAnswer();
            }
        }
    }
}
