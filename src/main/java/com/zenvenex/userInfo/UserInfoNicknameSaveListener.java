/*
 * Save button of the nickname dialog. It checks the typed name and posts it with the auth
 * parameters, leaving the dialog for the response callback to close.
 */
package com.zenvenex.userInfo;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.AuthParams;

import java.util.Map;

class UserInfoNicknameSaveListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Map<String, String> map;
        // Trimming turns "  Bob " into "Bob" and turns an input of only spaces into an empty
        // string, which is rejected.
        String nickname = nicknameInput.getText().toString().trim();
        if ("".equals(nickname)) {
            Toast.makeText(owner.getApplicationContext(), "\u6635\u79F0\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_SHORT).show();
        } else {
            map = AuthParams.buildAuthParams(owner.getApplicationContext());
            map.put("userName", nickname);
            AppPrefs.getInstance(owner).setNewWorkFailCount(0);
            // The callback gets the dialog and the trimmed name so it can apply them once the
            // server answers.
            owner.httpClient.postTypedMap(map, "https://service.example/API/sync/submitUserInfo", BaseModel.class, new UserInfoNicknameSubmitCallback(this, dialog, nickname));
        }
    }

    UserInfoNicknameSaveListener(UserInfoActivity userInfoActivity, EditText edittext, Dialog dialog) {
        this.owner = userInfoActivity;
        nicknameInput = edittext;
        this.dialog = dialog;
    }

    final UserInfoActivity owner;
    private final EditText nicknameInput;
    private final Dialog dialog;
}
