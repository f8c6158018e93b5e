/*
 * Exits practice. It clears soundEnabled first so load-complete listeners skip playback, then
 * releases the sound player, then finishes the activity.
 */
package com.zenvenex.practice;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    ExitClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.soundEnabled = false;
        activity.soundPlayer.release();
        activity.finish();
    }
}
