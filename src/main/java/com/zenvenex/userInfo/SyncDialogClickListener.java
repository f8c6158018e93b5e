package com.zenvenex.userInfo;

import android.app.Dialog;
import android.view.View;

class SyncDialogClickListener implements android.view.View.OnClickListener
{
    final ChangeMaterial holder;
    private final Dialog dialog;

    SyncDialogClickListener(ChangeMaterial changematerial, Dialog dialog1)
    {
        holder = changematerial;
        dialog = dialog1;
    }

    public void onClick(View view)
    {
        (new Thread(new RefreshTask(this))).start();
        dialog.dismiss();
    }
}
