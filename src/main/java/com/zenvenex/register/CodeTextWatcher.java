/*
 * Watches the second screen's passwordInput, where setupViews attaches it, and keeps the submit
 * button and the clear button in step with the text length; only onTextChanged does any work.
 */
package com.zenvenex.register;

import com.zenvenex.kowords.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CodeTextWatcher implements TextWatcher {
    final RegisterActivitySecond activity;

    CodeTextWatcher(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Four or more characters enable submit and whiten its text, so "abcd" enables it while
        // "abc" disables it.
        if (s.toString().length() >= 4) {
            this.activity.submitButton.setEnabled(true);
            this.activity.submitButton.setTextColor(this.activity.getResources().getColor(R.color.ll_white));
        } else {
            this.activity.submitButton.setEnabled(false);
        }
        // The clear button shows from two characters up; with one or none it is INVISIBLE, so it
        // still keeps its space in the layout.
        if (s.length() > 1) {
            this.activity.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearPasswordButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
