/*
 * Submit button of the second screen: records click_register3, then runs submit, which checks the
 * fields and posts the form; invalid input only shows a toast.
 */
package com.zenvenex.register;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SubmitClickListener implements View.OnClickListener {
    final RegisterActivitySecond activity;

    SubmitClickListener(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity.getApplicationContext(), "click_register3");
        this.activity.submit();
    }
}
