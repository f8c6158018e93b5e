/*
 * Resend button on the second screen: calls resendCode, which disables the button while its
 * request is pending.
 */
package com.zenvenex.register;

import android.view.View;

class ResendCodeClickListener implements View.OnClickListener {
    final RegisterActivitySecond activity;

    ResendCodeClickListener(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onClick(View v) {
        this.activity.resendCode();
    }
}
