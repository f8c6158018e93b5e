/*
 * Cancel button of the quit dialog, which dismisses the dialog and leaves the user logged in.
 */
package com.zenvenex.userInfo;

import android.app.Dialog;
import android.view.View;

class UserInfoQuitCancelListener implements View.OnClickListener {

    UserInfoQuitCancelListener(UserInfoQuitDialogListener userInfoQuitDialogListener, Dialog dialog) {
        super();
        this.parent = userInfoQuitDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    final UserInfoQuitDialogListener parent;
    private final Dialog dialog;
}
