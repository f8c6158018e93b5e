/*
 * Enables the first screen's Next button only for a valid phone number and shows or hides its
 * clear button.
 */
package com.zenvenex.register;

import com.zenvenex.kowords.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvenex.cache.PhoneValidator;

class PhoneTextWatcher implements TextWatcher {
    final RegisterActivityFirst activity;

    PhoneTextWatcher(RegisterActivityFirst registerActivityFirst) {
        this.activity = registerActivityFirst;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Needs exactly 11 characters and PhoneValidator's approval. A 10-character entry disables
        // Next without calling the validator, because the length test short-circuits.
        if (s.toString().length() != 11 || !PhoneValidator.isValid(s.toString())) {
            this.activity.nextButton.setEnabled(false);
            return;
        }
        this.activity.nextButton.setEnabled(true);
        this.activity.nextButton.setTextColor(this.activity.getResources().getColor(R.color.ll_white));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button appears from two characters up; otherwise it is GONE, so it gives up
        // its layout space.
        if (s.length() > 1) {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearButton.setVisibility(View.GONE);
        }
    }
}
