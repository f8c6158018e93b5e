/*
 * Runs syncMedalWords with "getUserMealFromHoldWord" held false for its duration. It then sets the
 * flag true and posts message 100.
 */
package com.zenvenex.userInfo;

class MealFromHoldWordTask implements Runnable
{
    final ChangeMaterial holder;

    MealFromHoldWordTask(ChangeMaterial changematerial)
    {
        holder = changematerial;
    }

    public void run()
    {
        synchronized (holder.syncFlags)
        {
            holder.syncFlags.put("getUserMealFromHoldWord", Boolean.valueOf(false));
        }
        holder.syncMedalWords();
        synchronized (holder.syncFlags)
        {
            holder.syncFlags.put("getUserMealFromHoldWord", Boolean.valueOf(true));
        }
        // Message 100 makes SyncStatusHandler recheck whether every registered flag is now true.
        holder.resultHandler.sendEmptyMessage(100);
    }
}
