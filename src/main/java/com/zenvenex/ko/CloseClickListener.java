/*
 * Closes the result screen by finishing KOResult when the close area is tapped.
 */
package com.zenvenex.ko;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final KOResult result;

    CloseClickListener(KOResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        result.finish();
    }
}
