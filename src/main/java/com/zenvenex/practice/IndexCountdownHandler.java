/*
 * Shows a countdown in Index_Activity's scoreText, where each message's what value is the number
 * of seconds left. The text is visible only at 10 seconds or fewer while panelOpen is true. At
 * zero with the panel open, it broadcasts ko_flash_stop. Negative values are ignored.
 */
package com.zenvenex.practice;

import com.zenvenex.kowords.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

class IndexCountdownHandler extends Handler {
    final Index_Activity activity;

    IndexCountdownHandler(Index_Activity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        // 更新剩余时间
        if (msg.what >= 0) {
            String timeCount = "离结束还有" + msg.what + "秒";
            SpannableString spannableString = new SpannableString(timeCount);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(activity.getResources().getColor
                    (R.color.baseblue));
            // The span colours only the digits. For what 7 the text is 离结束还有7秒, so the span runs
            // from 5 to length - 1 = 6, leaving out the trailing 秒.
            spannableString.setSpan(redSpan, "离结束还有".length(), timeCount.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.scoreText.setText(spannableString);
            if (msg.what <= 10 && activity.panelOpen) {
                activity.scoreText.setVisibility(View.VISIBLE);
            } else {
                activity.scoreText.setVisibility(View.INVISIBLE);
            }
            // 倒计时结束
            if (msg.what == 0 && activity.panelOpen) {
                Intent i = new Intent("ko_flash_stop");
                activity.sendBroadcast(i);
            }
        }
    }
}
