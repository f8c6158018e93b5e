/*
 * Handles the reply to the login that follows a successful registration.
 */
package com.zenvenex.register;

import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.register.callback.ResultCallback;

class LoginCallback implements ResultCallback {
    final RegisterActivitySecond activity;

    LoginCallback(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onResult(Object result) {
        BaseModel baseModel = (BaseModel) result;
        // A null result is ignored. Status 0 passes the MyInfoData payload to handleLoginSuccess,
        // and any other status shows the server message in a long toast.
        if (baseModel != null) {
            if (baseModel.getStatus() == 0) {
                this.activity.handleLoginSuccess((MyInfoData) baseModel.getData());
            } else {
                Toast.makeText(this.activity, baseModel.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
