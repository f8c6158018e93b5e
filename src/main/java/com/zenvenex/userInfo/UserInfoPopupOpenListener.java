/*
 * Opens the portrait popup, which shows itself from its constructor, anchored to the portrait
 * view.
 */
package com.zenvenex.userInfo;

import android.view.View;

class UserInfoPopupOpenListener implements View.OnClickListener {

    UserInfoPopupOpenListener(UserInfoActivity userInfoActivity) {
        this.owner = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        new UserInfoPortraitPopup(owner, owner, owner.portraitView);
    }

    final UserInfoActivity owner;
}
