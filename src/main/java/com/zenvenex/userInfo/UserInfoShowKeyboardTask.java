/*
 * Timer task that asks the input method manager to show the soft keyboard for the given edit text,
 * on the timer's thread when a Timer runs it.
 */
package com.zenvenex.userInfo;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class UserInfoShowKeyboardTask extends TimerTask {

    UserInfoShowKeyboardTask(UserInfoActivity userInfoActivity, EditText edittext) {
        this.owner = userInfoActivity;
        showKeyboardEditText = edittext;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) showKeyboardEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without the forced or implicit flags.
        imm.showSoftInput(showKeyboardEditText, 0);
    }

    final UserInfoActivity owner;
    private final EditText showKeyboardEditText;
}
