/*
 * Forwards every click on the back control to the activity's exitPage, which navigates and
 * finishes.
 */
package com.zenvenex.userInfo;

import android.view.View;

class BackClickListener implements
		View.OnClickListener {

	BackClickListener(ChangeMaterial context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.exitPage();
	}
	final ChangeMaterial activity;

}
