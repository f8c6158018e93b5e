/*
 * Click handler that closes the user-info screen by finishing its activity.
 */
package com.zenvenex.userInfo;

import android.view.View;

class UserInfoFinishClickListener implements View.OnClickListener {

    UserInfoFinishClickListener(UserInfoActivity userInfoActivity) {
        this.owner = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }

    final UserInfoActivity owner;
}
