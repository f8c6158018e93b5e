/*
 * Set on the popup's root view, so a tap on its background outside the buttons closes the popup.
 */
package com.zenvenex.userInfo;

import android.view.View;

class UserInfoPopupDismissListener implements View.OnClickListener {

    UserInfoPopupDismissListener(UserInfoPortraitPopup portraitPopup) {
        this.popup = portraitPopup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }

    final UserInfoPortraitPopup popup;
}
