/*
 * Handles the user-info response during sync. A null result or a non-zero status posts message 1,
 * and the string result "100" marks the step done and saves and leaves at once. On status 0 it
 * replaces loginInfo and copies power, win and loss counts and money into that user's UserSession,
 * also as the "once" baseline values. It then sets "syncMyinfo" true and posts message 100.
 */
package com.zenvenex.userInfo;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.cache.UserSession;

class MyInfoCallback implements com.zenvenex.register.callback.ResultCallback
{
    final ChangeMaterial holder;

    MyInfoCallback(ChangeMaterial changematerial)
    {
        holder = changematerial;
    }

    public void onResult(Object obj)
    {
        if (obj == null)
        {
            synchronized (holder.syncFlags)
            {
                holder.syncFlags.put("syncMyinfo", Boolean.valueOf(true));
            }
            // Message 1 makes the handler clear every flag, so the true set just above does not
            // outlive it.
            holder.resultHandler.sendEmptyMessage(1);
            return;
        }
        if (obj.toString().equals("100"))
        {
            synchronized (holder.syncFlags)
            {
                holder.syncFlags.put("syncMyinfo", Boolean.valueOf(true));
            }
            holder.saveAndLeave();
            return;
        }
        // Any other result is cast to BaseModel; a different type throws ClassCastException here.
        BaseModel basemodel = (BaseModel)obj;
        if (basemodel.getStatus() == 0)
        {
            holder.loginInfo = ((MyInfoData)basemodel.getData()).getUserInfo();
            UserSession usersession = UserSession.getInstance(holder.getApplicationContext(), holder.loginInfo.getId());
            usersession.setPower(((MyInfoData)basemodel.getData()).getPower());
            usersession.setOnceGetPowerCount(((MyInfoData)basemodel.getData()).getPower());
            usersession.setFailCount(holder.loginInfo.getLost());
            usersession.setWinCount(holder.loginInfo.getWon());
            usersession.setKoMoney(holder.loginInfo.getMoney());
            usersession.setOnceHoldGoldCount(holder.loginInfo.getMoney());
            // The hold-word baseline comes from the session's own count, which WordSyncDataTask
            // stores before it calls syncMyInfo.
            usersession.setOnceHoldWordsCount(usersession.getHoldWordsCount());
            synchronized (holder.syncFlags)
            {
                holder.syncFlags.put("syncMyinfo", Boolean.valueOf(true));
            }
            holder.resultHandler.sendEmptyMessage(100);
            return;
        } else
        {
            // This path leaves "syncMyinfo" as it was; message 1 then clears all flags anyway.
            holder.resultHandler.sendEmptyMessage(1);
            return;
        }
    }
}
