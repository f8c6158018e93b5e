/*
 * Handles the reply to a resend request made by resendCode.
 */
package com.zenvenex.register;

import com.zenvenex.kowords.R;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.register.callback.ResultCallback;

class ResendCodeCallback implements ResultCallback {
    final RegisterActivitySecond activity;

    ResendCodeCallback(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            BaseModel baseData = (BaseModel) result;
            // The button is re-enabled on any non-null reply. Status 0 then greys it out, disables
            // it again and starts a fresh CountdownThread, so it stays off until CountdownHandler
            // receives zero.
            this.activity.resendButton.setEnabled(true);
            if (baseData.getStatus() == 0) {
                this.activity.resendButton.setTextColor(this.activity.getResources().getColor(R.color.app_inhint));
                this.activity.resendButton.setEnabled(false);
                this.activity.countdownThread = new CountdownThread(this.activity);
                this.activity.countdownThread.start();
            }
        }
    }
}
