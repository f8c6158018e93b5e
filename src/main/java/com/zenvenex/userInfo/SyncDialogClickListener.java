/*
 * On click, starts a new thread running RefreshTask and then dismisses the dialog, so syncUserData
 * runs off the UI thread.
 */
package com.zenvenex.userInfo;

import android.app.Dialog;
import android.view.View;

class SyncDialogClickListener implements View.OnClickListener
{
    /**
     * Package-visible so that RefreshTask can reach the screen through this listener.
     */
    final ChangeMaterial holder;
    private final Dialog dialog;

    SyncDialogClickListener(ChangeMaterial changematerial, Dialog dialog)
    {
        holder = changematerial;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        (new Thread(new RefreshTask(this))).start();
        dialog.dismiss();
    }
}
