package com.zenvenex.register;

import android.view.View;

import com.stats.agent.Analytics;

class SubmitClickListener implements View.OnClickListener {
    final RegisterActivitySecond activity;

    SubmitClickListener(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(this.activity.getApplicationContext(), "click_register3");
        this.activity.submit();
    }
}
