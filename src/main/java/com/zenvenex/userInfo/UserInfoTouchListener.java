/*
 * Opens the owner's center dialog when a touch is released on the view.
 */
package com.zenvenex.userInfo;

import android.view.MotionEvent;
import android.view.View;

class UserInfoTouchListener implements View.OnTouchListener {

    UserInfoTouchListener(UserInfoActivity userInfoActivity) {
        this.owner = userInfoActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                // Down must return true, through the shared return below, or the view would not
                // receive the matching up event.
                break;
            case MotionEvent.ACTION_UP:// 松开
                owner.showCenterDialog();
                break;
            default:
                return false;
        }
        return true;
    }

    final UserInfoActivity owner;
}
