package com.zenvenex.register;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    final RegisterActivitySecond activity;

    CodeTextWatcher(RegisterActivitySecond registerActivitySecond) {
        this.activity = registerActivitySecond;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() >= 4) {
            this.activity.submitButton.setEnabled(true);
            this.activity.submitButton.setTextColor(this.activity.getResources().getColor(2131099648));
        } else {
            this.activity.submitButton.setEnabled(false);
        }
        if (s.length() > 1) {
            this.activity.clearPasswordButton.setVisibility(0);
        } else {
            this.activity.clearPasswordButton.setVisibility(4);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
