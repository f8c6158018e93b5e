/*
 * Handles the reply to the first screen's code request and moves on to the second screen on
 * success.
 */
package com.zenvenex.register;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.register.callback.ResultCallback;

class SendCodeCallback implements ResultCallback {
    final SendCodeClickListener listener;
    private final String mobile;
    private final Dialog dialog;

    SendCodeCallback(SendCodeClickListener sendCodeClickListener, String mobile, Dialog dialog) {
        this.listener = sendCodeClickListener;
        this.mobile = mobile;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object data) {
        // Every path dismisses the progress dialog. On status 0 the second screen starts with the
        // number, both dialogs close and the first screen finishes. Any other status keeps the
        // user here with a toast about the one-minute gap between code requests.
        if (data == null) {
            this.listener.activity.progressDialog.dismiss();
        } else if (((BaseModel) data).getStatus() == 0) {
            Intent sencodIntent = new Intent(this.listener.activity, RegisterActivitySecond.class);
            sencodIntent.putExtra("mobile", this.mobile);
            this.listener.activity.startActivity(sencodIntent);
            this.dialog.dismiss();
            this.listener.activity.progressDialog.dismiss();
            this.listener.activity.finish();
        } else {
            this.listener.activity.progressDialog.dismiss();
            Toast.makeText(this.listener.activity.getApplicationContext(), "获取验证码的时间间隔必须大于一分钟", Toast.LENGTH_SHORT).show();
        }
    }
}
