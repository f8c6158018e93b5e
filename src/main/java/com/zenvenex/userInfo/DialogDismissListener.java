/*
 * On click, closes the given dialog first and then calls saveAndLeave on the ChangeMaterial
 * screen.
 */
package com.zenvenex.userInfo;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
    final ChangeMaterial holder;
    private final Dialog dialog;

    DialogDismissListener(ChangeMaterial changematerial, Dialog dialog)
    {
        holder = changematerial;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
        holder.saveAndLeave();
    }
}
