/*
 * Only closes the dialog. Unlike DismissAndFinishClickListener, it leaves the reset-password
 * activity and its inputs open.
 */
package com.zenvenex.login;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final ForgetPassword2Activity activity;
	private final Dialog dialog;

	DismissDialogClickListener(ForgetPassword2Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
