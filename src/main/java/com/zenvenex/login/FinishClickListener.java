/*
 * Finishes the forgot-password activity on click, returning to the previous screen in the back
 * stack.
 */
package com.zenvenex.login;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;

	FinishClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
