package com.zenvenex.userInfo;

// Referenced classes of package com.zenvenex.userInfo:
//            SyncDialogClickListener, ChangeMaterial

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
