/*
 * Result callback whose onResult does nothing, so a request that uses it has no follow-up work.
 */
package com.zenvenex.practice;

import com.zenvenex.register.callback.ResultCallback;

class NoOpCallback implements ResultCallback {
    final PracticeActivity activity;

    NoOpCallback(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
    }
}
