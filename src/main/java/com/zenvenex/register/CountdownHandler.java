/*
 * Draws the resend countdown on the second screen's resendButton, one message per tick, and makes
 * the button usable again when the count reaches zero.
 */
package com.zenvenex.register;

import com.zenvenex.kowords.R;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

class CountdownHandler extends Handler {
    final RegisterActivitySecond activity;

    CountdownHandler(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    // msg.what carries the remaining seconds; 0 ends the countdown.
    @Override
    public void handleMessage(Message msg) {
        // At zero the button is enabled, colored base_yellow and given its retry label, and the
        // return skips the countdown text.
        if (msg.what == 0) {
            this.activity.resendButton.setEnabled(true);
            this.activity.resendButton.setTextColor(this.activity.getResources().getColor(R.color.base_yellow));
            this.activity.resendButton.setText("重新获取验证码");
            return;
        }
        String remainingtimeStr = msg.what + "秒";
        SpannableString ss = new SpannableString("重新获取短信还需要" + remainingtimeStr);
        // Both spans end one character early so that only the digits grow and change color, not
        // the trailing 秒: for 45, "45秒" has length 3 and the prefix has 9 characters, so the spans
        // cover indices 9 to 11, which is "45".
        ss.setSpan(new RelativeSizeSpan(1.13f), "重新获取短信还需要".length(), ("重新获取短信还需要".length() + remainingtimeStr.length()) - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.base_yellow)), "重新获取短信还需要".length(), ("重新获取短信还需要".length() + remainingtimeStr.length()) - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activity.resendButton.setText(ss);
    }
}
