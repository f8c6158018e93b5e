/*
 * Blocks the back key on a dialog while the owner reports a book still loading, and shows a short
 * hint instead.
 */
package com.zenvenex.userInfo;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenvenex.R;

class ChangeMaterialKeyListener implements DialogInterface.OnKeyListener {

    ChangeMaterialKeyListener(ChangeMaterial changeMaterial) {
        this.owner = changeMaterial;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && owner.bookLoading == true) {
            Toast.makeText(owner.getApplicationContext(), owner.getResources().getString(R.string.hint_interrupted), Toast.LENGTH_SHORT).show();
            // True consumes the key so the dialog stays open, while false lets default handling,
            // such as dismissing on back, go ahead.
            return true;
        } else {
            return false;
        }
    }

    final ChangeMaterial owner;
}
