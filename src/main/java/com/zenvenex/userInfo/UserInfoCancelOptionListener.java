/*
 * Cancel button of the portrait popup, which closes the popup without choosing a picture source.
 */
package com.zenvenex.userInfo;

import android.view.View;

class UserInfoCancelOptionListener implements View.OnClickListener {

    UserInfoCancelOptionListener(UserInfoPortraitPopup portraitPopup) {
        super();
        this.popup = portraitPopup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }

    final UserInfoPortraitPopup popup;
}
