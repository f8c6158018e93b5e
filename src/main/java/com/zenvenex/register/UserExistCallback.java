/*
 * Handles the existence check reply from checkUserExist and decides whether the confirm dialog
 * appears.
 */
package com.zenvenex.register;

import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.register.callback.ResultCallback;

import java.util.Map;

class UserExistCallback implements ResultCallback {
    final RegisterActivityFirst activity;
    private final String mobile;
    private final Map params;

    UserExistCallback(RegisterActivityFirst registerActivityFirst, String mobile, Map params) {
        this.activity = registerActivityFirst;
        this.mobile = mobile;
        this.params = params;
    }

    @Override
    public void onResult(Object result) {
        // A null reply only hides the progress dialog, with no message, and Next stays enabled for
        // another try.
        if (result == null) {
            this.activity.progressDialog.dismiss();
            return;
        }
        System.out.println("Tomas->RegisterActivityFirst->dataInit->back->" + result);
        BaseModel baseModel = (BaseModel) result;
        String text = baseModel.getMsg();
        System.out.println("Tomas->RegisterActivityFirst->dataInit->model.getMsg()" + text);
        System.out.println("Tomas->RegisterActivityFirst->dataInit->model.getStatus()" + baseModel.getStatus());
        System.out.println("Tomas->RegisterActivityFirst->dataInit->model.getData()" + baseModel.getData());
        // Only status 0 goes on: the progress dialog closes and showConfirmDialog gets the
        // original number and map. Any other status shows the server's message instead.
        if (baseModel.getStatus() != 0) {
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.progressDialog.dismiss();
        this.activity.showConfirmDialog(this.mobile, this.params);
    }
}
