/*
 * Leaves the user-info screen for the material-change screen unless the app-wide cache flag is
 * nonzero.
 */
package com.zenvenex.userInfo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvenex.login.KOApplication;

class UserInfoBackToMainListener implements View.OnClickListener {

    UserInfoBackToMainListener(UserInfoActivity userInfoActivity) {
        this.owner = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        // A nonzero flag keeps the user here with a short toast; only zero lets the switch happen.
        if (KOApplication.cacheFlag.intValue() != 0) {
            Toast.makeText(owner.getApplicationContext(), "\u7CFB\u7EDF\u6B63\u5728\u5904\u7406\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01", Toast.LENGTH_SHORT).show();
        } else {
            owner.finish();
            // finish only marks this screen to close, so the owner can still start the next
            // activity right after it.
            Intent intent = new Intent(owner, ChangeMaterial.class);
            owner.startActivity(intent);
        }
    }

    final UserInfoActivity owner;
}
