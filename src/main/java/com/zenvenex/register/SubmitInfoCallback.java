/*
 * Handles the registration reply and, on success, logs in at once with the new account.
 */
package com.zenvenex.register;

import android.widget.Toast;

import com.zenvenex.cache.CommonUtil;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.register.callback.ResultCallback;

class SubmitInfoCallback implements ResultCallback {
    final RegisterActivitySecond activity;

    SubmitInfoCallback(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.getStatus() == 0) {
                // Reads the number and the trimmed password from the fields again and stores them
                // on the activity, the password as MD5, because handleLoginSuccess saves both
                // later. The MAC address goes along with the login.
                this.activity.phoneNumber = this.activity.mobileText.getText().toString();
                this.activity.passwordMd5 = this.activity.passwordInput.getText().toString().trim();
                this.activity.passwordMd5 = CommonUtil.md5(this.activity.passwordMd5);
                this.activity.login(this.activity.phoneNumber, this.activity.passwordMd5, new CommonUtil().getMacAddress(this.activity.getApplicationContext()));
                return;
            }
            // A non-zero status shows the server message; a null result is ignored.
            Toast.makeText(this.activity.getApplicationContext(), baseModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
