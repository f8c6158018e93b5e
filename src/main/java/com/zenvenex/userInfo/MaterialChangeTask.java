/*
 * Background job that imports words from the given content and then calls syncUserData. While both
 * calls run, the "ToMaterial" flag in syncFlags stays false, so the handler's completion check
 * waits.
 */
package com.zenvenex.userInfo;

class MaterialChangeTask implements Runnable
{
    final UserInfoResultCallback holder;
    private final Object content;

    MaterialChangeTask(UserInfoResultCallback resultcallback, Object obj)
    {
        holder = resultcallback;
        content = obj;
    }

    public void run()
    {
        // Every flag write locks syncFlags, the same map SyncStatusHandler iterates under its
        // lock.
        synchronized (holder.owner.syncFlags)
        {
            holder.owner.syncFlags.put("ToMaterial", Boolean.valueOf(false));
        }
        holder.owner.importWords(content.toString());
        holder.owner.syncUserData();
        synchronized (holder.owner.syncFlags)
        {
            holder.owner.syncFlags.put("ToMaterial", Boolean.valueOf(true));
        }
    }
}
