/*
 * Swaps a dialog's window content for a prepared layout when the dialog shows. onShow uses the
 * stored dialog, not its parameter.
 */
package com.zenvenex.cache;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;

class DialogShowListener implements DialogInterface.OnShowListener {
	private final Dialog dialog;
	private final LinearLayout layout;

	DialogShowListener(Dialog dialog, LinearLayout layout) {
		this.dialog = dialog;
		this.layout = layout;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		this.dialog.getWindow().setContentView(layout);
	}
}
