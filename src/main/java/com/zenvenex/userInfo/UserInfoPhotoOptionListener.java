/*
 * Starts an image pick for the popup's owner with request code 1, which the owner's result
 * handling must match, then closes the popup.
 */
package com.zenvenex.userInfo;

import android.content.Intent;
import android.view.View;

/**
 * Gallery choice in the portrait popup: picks an image, returned to the owner with request code 1.
 */
class UserInfoPhotoOptionListener implements View.OnClickListener {

    UserInfoPhotoOptionListener(UserInfoPortraitPopup portraitPopup) {
        this.popup = portraitPopup;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        popup.owner.startActivityForResult(intent, 1);
        popup.dismiss();
    }

    final UserInfoPortraitPopup popup;
}
