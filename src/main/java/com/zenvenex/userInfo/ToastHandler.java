/*
 * Shows each message's obj as a short toast using the application context, and ignores messages
 * whose obj is null; WordSyncCallback sends server error texts here.
 */
package com.zenvenex.userInfo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler
{
    final ChangeMaterial holder;

    ToastHandler(ChangeMaterial changematerial)
    {
        holder = changematerial;
    }

    public void handleMessage(Message message)
    {
        if (message.obj != null)
        {
            Toast.makeText(holder.getApplicationContext(), message.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
