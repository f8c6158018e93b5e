/*
 * Main-thread handler that coordinates the sync steps through the shared syncFlags map. Message 1
 * clears every flag and shows the confirm dialog. Message 100 calls navigateAway only when every
 * flag in the map is true.
 */
package com.zenvenex.userInfo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

class SyncStatusHandler extends Handler
{
    final ChangeMaterial holder;

    SyncStatusHandler(ChangeMaterial changematerial)
    {
        holder = changematerial;
    }

    public void handleMessage(Message message)
    {
        if (message.what == 1)
        {
            synchronized (holder.syncFlags)
            {
                // After clearing, the map is empty, so a later message 100 finds no false flag and
                // navigates away.
                holder.syncFlags.clear();
            }
            holder.showConfirmDialog();
        }
        if (message.what == 100)
        {
            Log.i("syncfinish", holder.syncFlags.toString());
            Map map = holder.syncFlags;
            // The first false flag returns early. A step that has not yet put its flag is not
            // counted, so only steps already registered hold back navigation.
            synchronized (map)
            {
                Iterator iterator = holder.syncFlags.values().iterator();
                while (iterator.hasNext())
                {
                    // wait until every sync step has reported completion
                    if (!((Boolean)iterator.next()).booleanValue())
                    {
                        return;
                    }
                }
            }
            holder.navigateAway();
        }
    }
}
