/*
 * Handles a tap on an answer option by comparing the view's Integer tag with
 * activity.answerPosition. A right answer updates the word's progress, may play sound, and starts
 * AnswerDelayTask, which later signals the handler to move on. A wrong answer shows the answer at
 * once. optionsEnabled is cleared on entry, so further taps are ignored until the activity enables
 * options again.
 */
package com.zenvenex.practice;

import android.view.View;

import com.zenvenex.login.KOApplication;
import com.zenvenex.cache.DeviceStateHelper;

class AnswerClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    AnswerClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.optionsEnabled) {
            activity.optionsEnabled = false;
            int tag = ((Integer) view.getTag()).intValue();
            if (tag == activity.answerPosition) {
                activity.rightDoButton.setEnabled(false);
                // resultState holds the id of the last word scored, so a second right answer for
                // the same word returns here without scoring again and without submitting pending
                // words.
                if (activity.resultState == activity.currentWord.getId()) {
                    return;
                }
                activity.resultState = activity.currentWord.getId();
                // In mode 2, a word whose ko_wrong is 0 and whose degree is 20 or more counts as
                // learned.
                if (activity.practiceMode == 2 && activity.currentWord.getKo_wrong() == 0 && activity.currentWord.getDegree() >= 20) {
                    activity.onWordLearned();
                }
                // Mode 0 stamps the create time only for a word with no right or wrong answers
                // yet.
                if (activity.practiceMode == 0 && activity.currentWord.getRight_times() == 0 && activity.currentWord.getWrong_times() == 0) {
                    activity.wordDatabase.touchCreateTime(activity.database, String.valueOf(activity.currentWord.getId()));
                }
                if (activity.practiceMode == 1) {
                    PracticeWorkerThread worker = new PracticeWorkerThread(activity);
                    new Thread(worker).start();
                    activity.soundEnabled = true;
                }
                if (activity.firstAttempt) {
                    activity.playWordSound(true);
                }
                activity.updateWordDegree(true);
                new Thread(new AnswerDelayTask(this)).start();
            } else {
                activity.showAnswer();
            }
            // Runs for wrong answers too, but only when cacheVersion exceeds 50.
            if (KOApplication.cacheVersion.intValue() > 50) {
                DeviceStateHelper helper = new DeviceStateHelper();
                helper.submitPendingWords(activity.getApplicationContext());
            }
        }
    }
}
