/*
 * Shows the owner's progress dialog on message code 1 and dismisses it on code 0, ignoring other
 * codes or a null dialog.
 */
package com.zenvenex.userInfo;

import android.os.Handler;
import android.os.Message;

class UserInfoDialogHandler extends Handler {

    UserInfoDialogHandler(ChangeMaterial changeMaterial) {
        this.owner = changeMaterial;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.progressDialog != null) {
            if (msg.what == 1)
                owner.progressDialog.show();

            if (msg.what == 0)
                owner.progressDialog.dismiss();
        }
    }

    final ChangeMaterial owner;
}
