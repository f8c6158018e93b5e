/*
 * Click handler that moves input focus to the view that was tapped.
 */
package com.zenvenex.userInfo;

import android.view.View;

class UserInfoRequestFocusListener implements View.OnClickListener {

    UserInfoRequestFocusListener(UserInfoActivity userInfoActivity) {
        this.owner = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        view.requestFocus();
    }

    final UserInfoActivity owner;
}
