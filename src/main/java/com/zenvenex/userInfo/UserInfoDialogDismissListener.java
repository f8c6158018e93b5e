/*
 * Click handler that dismisses the dialog passed at construction and does nothing else.
 */
package com.zenvenex.userInfo;

import android.app.Dialog;
import android.view.View;

class UserInfoDialogDismissListener implements View.OnClickListener {

    UserInfoDialogDismissListener(UserInfoActivity userInfoActivity, Dialog dialog) {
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
