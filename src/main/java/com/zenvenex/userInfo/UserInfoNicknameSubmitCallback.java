/*
 * Applies a nickname change after the server replies. On status 0 it closes the dialog and writes
 * the new name to the screen, the login info and the per-user session.
 */
package com.zenvenex.userInfo;

import android.app.Dialog;
import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.cache.UserSession;
import com.zenvenex.register.callback.ResultCallback;

class UserInfoNicknameSubmitCallback implements ResultCallback {

    @Override
    public void onResult(Object obj) {
        // A null reply does nothing and leaves the dialog open.
        if(obj != null) {
            if(((BaseModel)obj).getStatus() == 0) {
                dialog.dismiss();
                parent.owner.nameView.setText(nicknameToSubmit);
                parent.owner.loginInfo.setUser_name(nicknameToSubmit);
                UserSession.getInstance(parent.owner.getApplicationContext(), parent.owner.loginInfo.getId()).setUsername(nicknameToSubmit);
            } else {
                // Any other status shows the server's message and keeps the dialog open so the
                // user can try again.
                Toast.makeText(parent.owner.getApplicationContext(), ((BaseModel)obj).getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    UserInfoNicknameSubmitCallback(UserInfoNicknameSaveListener userInfoNicknameSaveListener, Dialog dialog, String nicknameToSubmit) {
        this.parent = userInfoNicknameSaveListener;
        this.dialog = dialog;
        this.nicknameToSubmit = nicknameToSubmit;
    }

    final UserInfoNicknameSaveListener parent;
    private final Dialog dialog;
    private final String nicknameToSubmit;
}
