/*
 * Runnable that calls syncUserData on the screen reached through the given
 * SyncDialogClickListener, so a click can run the sync off the UI thread.
 */
package com.zenvenex.userInfo;

class RefreshTask
    implements Runnable
{

    final SyncDialogClickListener listener;

    RefreshTask(SyncDialogClickListener syncdialogclicklistener)
    {
        listener = syncdialogclicklistener;
    }

    public void run()
    {
        listener.holder.syncUserData();
    }
}
