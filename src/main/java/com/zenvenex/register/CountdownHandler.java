package com.zenvenex.register;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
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
        if (msg.what == 0) {
            this.activity.resendButton.setEnabled(true);
            this.activity.resendButton.setTextColor(this.activity.getResources().getColor(2131099656));
            this.activity.resendButton.setText("重新获取验证码");
            return;
        }
        String remainingtimeStr = msg.what + "秒";
        SpannableString ss = new SpannableString("重新获取短信还需要" + remainingtimeStr);
        ss.setSpan(new RelativeSizeSpan(1.13f), "重新获取短信还需要".length(), ("重新获取短信还需要".length() + remainingtimeStr.length()) - 1, 33);
        ss.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(2131099656)), "重新获取短信还需要".length(), ("重新获取短信还需要".length() + remainingtimeStr.length()) - 1, 33);
        this.activity.resendButton.setText(ss);
    }
}
