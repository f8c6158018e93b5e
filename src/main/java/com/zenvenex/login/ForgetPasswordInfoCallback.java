/*
 * Handles a user-info reply on the reset screen. Status 0 casts the data to MyInfoData and passes
 * it to onLoginSuccess; other statuses show the server message.
 */
package com.zenvenex.login;

import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.register.callback.ResultCallback;

class ForgetPasswordInfoCallback implements ResultCallback {
	final ForgetPassword2Activity activity;

	ForgetPasswordInfoCallback(ForgetPassword2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object back) {
		BaseModel model = (BaseModel) back;

		// A null reply does nothing.
		if (model != null) {
			if (model.getStatus() == 0) { 
				activity.onLoginSuccess((MyInfoData) model.getData());
			} else {
				Toast.makeText(activity, model.getMsg(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
