package com.zenvenex.userInfo;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener
{
    final ChangeMaterial holder;
    private final Dialog dialog;

    DialogDismissListener(ChangeMaterial changematerial, Dialog dialog1)
    {
        holder = changematerial;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
        holder.saveAndLeave();
    }
}
