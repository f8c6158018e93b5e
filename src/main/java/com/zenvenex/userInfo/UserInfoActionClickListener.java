/*
 * Click handler that asks the user-info screen to open its nickname dialog.
 */
package com.zenvenex.userInfo;

import android.view.View;

class UserInfoActionClickListener implements View.OnClickListener {

    UserInfoActionClickListener(UserInfoActivity userInfoActivity) {
        this.owner = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        owner.showNicknameDialog();
    }

    final UserInfoActivity owner;
}
