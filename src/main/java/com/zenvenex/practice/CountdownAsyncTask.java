/*
 * Runs a roughly ten-second answer countdown in the background and shows its last five seconds in
 * rightInfoText. doInBackground steps from 1000 to 0 at about 10 ms per step, publishing each
 * counted step, and stops early once awaitingAnswer is false. onProgressUpdate runs on the UI
 * thread, shows whole seconds, and calls showAnswer when the count reaches 0 while busyState is 0.
 */
package com.zenvenex.practice;

import android.os.AsyncTask;

class CountdownAsyncTask extends AsyncTask {
    final PracticeActivity activity;

    CountdownAsyncTask(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        int step = 1000;
        // The countdown only advances while dialogShowing is set
        while (step >= 0) {
            // Ending early still publishes the current step, so the UI clears the text.
            if (!activity.awaitingAnswer) {
                publishProgress(step);
                break;
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The step only counts down while achievementHandled is true; otherwise the loop keeps
            // polling every 10 ms without advancing.
            if (activity.achievementHandled) {
                publishProgress(step);
                step--;
            }
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.rightInfoText.setText("");
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        activity.countdownSeconds = ((Integer) values[0]).intValue();
        if (!activity.awaitingAnswer || activity.busyState != 0) {
            activity.rightInfoText.setText("");
        }

        // Only multiples of 100 pass, e.g. step 500 becomes 5 and is shown, while 600 and above
        // leave the text blank.
        if (activity.countdownSeconds % 100 != 0) {
            return;
        }

        activity.countdownSeconds /= 100;
        if (activity.countdownSeconds >= 6 || !activity.awaitingAnswer) {
            activity.rightInfoText.setText("");
            return;
        }

        if (activity.countdownSeconds > 0) {
            activity.rightInfoText.setText(String.valueOf(activity.countdownSeconds));
        }

        // At 0 no number is shown; the answer appears only if nothing else holds busyState.
        if (activity.countdownSeconds == 0 && activity.busyState == 0) {
            activity.showAnswer();
        }
    }
}
