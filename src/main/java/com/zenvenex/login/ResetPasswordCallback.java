/*
 * Handles the reset-password reply. Status 0 shows a success toast and starts a
 * DelayedMessageThread, which sends what -1 to the handler a second later; other statuses show the
 * server message.
 */
package com.zenvenex.login;

import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.register.callback.ResultCallback;

class ResetPasswordCallback implements ResultCallback {
	final ForgetPassword2Activity activity;

	ResetPasswordCallback(ForgetPassword2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object back) {
		// A null reply shows nothing.
		if (back != null) {
			BaseModel model = (BaseModel) back;
			if (model != null && model.getStatus() == 0) {
				Toast.makeText(activity, "密码修改成功，请牢记新密码", Toast.LENGTH_LONG).show();

				System.out.println("Jordan->ForgetPassword2Activity->back.getData()" + model.getData());
				DelayedMessageThread dt = new DelayedMessageThread(this);
				dt.start();
			} else {
				Toast.makeText(activity, model.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
