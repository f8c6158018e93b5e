/*
 * Confirm button of the quit dialog. It logs out only while the static firstLaunch flag is set and
 * clears the flag first, so a second tap before it is set again does nothing.
 */
package com.zenvenex.userInfo;

import android.view.View;

class UserInfoQuitConfirmListener implements View.OnClickListener {

    UserInfoQuitConfirmListener(UserInfoQuitDialogListener userInfoQuitDialogListener) {
        super();
        this.parent = userInfoQuitDialogListener;
    }

    @Override
    public void onClick(View view) {
        if (UserInfoActivity.firstLaunch) {
            UserInfoActivity.firstLaunch = false;
            UserInfoActivity.logout(parent.owner.getApplicationContext());
        }
    }

    final UserInfoQuitDialogListener parent;
}
