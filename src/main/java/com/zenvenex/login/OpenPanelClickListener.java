/*
 * On click, hands off to the login activity's goToIndex; no checks are made and no input is read
 * here.
 */
package com.zenvenex.login;

import android.view.View;

class OpenPanelClickListener implements View.OnClickListener {
	final LoginActivity activity;

	OpenPanelClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToIndex();
	}

}
