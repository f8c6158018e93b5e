/*
 * Click handler that dismisses the dialog it was built with and leaves the screen itself open.
 */
package com.zenvenex.userInfo;

import android.app.Dialog;
import android.view.View;

class UserInfoCancelDialogListener implements View.OnClickListener {

    UserInfoCancelDialogListener(UserInfoActivity userInfoActivity, Dialog dialog) {
        this.owner = userInfoActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    final UserInfoActivity owner;
    private final Dialog dialog;
}
