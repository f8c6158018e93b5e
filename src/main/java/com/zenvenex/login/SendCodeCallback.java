/*
 * On a successful resend-code reply, shows a toast, sets the countdown text color on the submit
 * button, disables it and starts a new CountdownThread stored on the activity.
 */
package com.zenvenex.login;

import android.widget.Toast;

import com.zenvenex.R;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.register.callback.ResultCallback;

class SendCodeCallback implements ResultCallback {
	final ForgetPassword2Activity activity;

	SendCodeCallback(ForgetPassword2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object back) {
		if (back != null) {
			BaseModel baseModel = (BaseModel) back;
			// Any non-zero status shows a fixed request-failed toast instead of the server
			// message. A null reply is ignored.
			if (baseModel.getStatus() == 0) {
				Toast.makeText(activity, "验证码已重新发送", Toast.LENGTH_LONG).show();
				activity.submitButton.setTextColor(activity.getResources().getColor(R.color.verifyCodeCountDownTextColor));
				activity.countdownThread = new CountdownThread(activity);
				activity.countdownThread.start();
				activity.submitButton.setEnabled(false);
			} else {
				Toast.makeText(activity, "验证码请求失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}
