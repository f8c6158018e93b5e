/*
 * Registering this listener makes a view clickable, so taps on it are consumed here instead of
 * reaching views behind it.
 */
package com.zenvenex.userInfo;

import android.view.View;

class UserInfoEmptyClickListenerTwo implements View.OnClickListener {

    UserInfoEmptyClickListenerTwo(UserInfoActivity userInfoActivity) {
        owner = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        // Intentionally does nothing.
    }

    final UserInfoActivity owner;
}
