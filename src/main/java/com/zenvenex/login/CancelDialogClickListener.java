/*
 * Closes the given dialog on click. The activity reference is kept but not used here, so the
 * screen stays open.
 */
package com.zenvenex.login;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;
	private final Dialog dialog;

	CancelDialogClickListener(ForgetPasswordActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
