/*
 * Reacts to the forgot-password send-code reply. On status 0 it opens the second reset screen with
 * the phone number and finishes the first screen; otherwise it shows the server message. The
 * confirm dialog is dismissed either way.
 */
package com.zenvenex.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.register.callback.ResultCallback;

class ForgetSendCodeCallback implements ResultCallback {
	final ForgetSendCodeClickListener parent;
	private final String phoneNumber;
	private final Dialog dialog;

	ForgetSendCodeCallback(ForgetSendCodeClickListener parent, String phoneNumber, Dialog dialog) {
		this.parent = parent;
		this.phoneNumber = phoneNumber;
		this.dialog = dialog;
	}

	@Override
	public void onResult(Object back) {
		BaseModel baseModel = (BaseModel) back;
		if (baseModel.getStatus() == 0) {

			Intent intent = new Intent(parent.activity,
					ForgetPassword2Activity.class);

			// This key is phoneNumber, without the underscore used when the first screen is opened
			// from login.
			intent.putExtra("phoneNumber", phoneNumber);

			parent.activity.startActivity(intent);
			dialog.dismiss();
			parent.activity.finish();
		} else {
			System.out.println(baseModel.getMsg());
			Toast.makeText(parent.activity, baseModel.getMsg(),
					Toast.LENGTH_LONG).show();
			dialog.dismiss();
		}

	}
}
