/*
 * Imports the synced records into the screen's database. It then stores the held achievement ids
 * and the mastered-word count in the user's UserSession. Finally it sets "SyncUserData" true and
 * continues with syncMyInfo.
 */
package com.zenvenex.userInfo;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.cache.UserSession;

class WordSyncDataTask
    implements Runnable
{

    final WordSyncCallback holder;
    private final BaseModel model;

    WordSyncDataTask(WordSyncCallback wordsynccallback, BaseModel basemodel)
    {
        holder = wordsynccallback;
        model = basemodel;
    }

    @Override
    public void run()
    {
        // holder.holder.holder is the ChangeMaterial screen, reached through WordSyncCallback and
        // WordSyncTask.
        holder.holder.holder.dbHelper.importRecords(holder.holder.holder.database, model.getData().toString());
        UserSession usersession = UserSession.getInstance(holder.holder.holder.getApplicationContext(), holder.holder.holder.loginInfo.getId());
        usersession.setAchievements(holder.holder.holder.dbHelper.getHeldAchievementIds(holder.holder.holder.database));
        // The count is stored before syncMyInfo, because MyInfoCallback copies it into the
        // once-held baseline.
        usersession.setHoldWordsCount(holder.holder.holder.dbHelper.countMasteredWords(holder.holder.holder.database));
        synchronized(holder.holder.holder.syncFlags)
        {
            holder.holder.holder.syncFlags.put("SyncUserData", Boolean.valueOf(true));
        }
        holder.holder.holder.syncMyInfo();
    }
}
