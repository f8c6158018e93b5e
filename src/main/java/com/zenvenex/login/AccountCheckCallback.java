/*
 * Turns the reply to the forgot-password account check into user feedback on the owning activity.
 */
package com.zenvenex.login;

import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.register.callback.ResultCallback;

class AccountCheckCallback implements ResultCallback {
	final ForgetPasswordActivity activity;

	AccountCheckCallback(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object back) {
		if (back != null) {
			BaseModel model = (BaseModel) back;
			String msg = model.getMsg();
			// Status 0 means the account is unregistered, 1 opens the confirm dialog, and any
			// other status shows the server message; a null reply does nothing.
			if (model.getStatus() == 0) {
				Toast.makeText(activity.getApplicationContext(), "帐号未注册，请核对。", Toast.LENGTH_SHORT).show();
			} else if(model.getStatus() == 1){
				activity.showConfirmDialog();
			} else {
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
