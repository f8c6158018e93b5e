/*
 * Handles the word-sync upload response. Null or a non-zero status posts message 1, and a non-zero
 * status also forwards a non-empty server msg to messageHandler as a toast. The string "100" saves
 * and leaves. Status 0 with empty data sets "SyncUserData" true and goes straight to syncMyInfo;
 * with data it starts WordSyncDataTask, which imports the records first.
 */
package com.zenvenex.userInfo;

import android.os.Message;

import com.zenvenex.bean.BaseModel;

class WordSyncCallback
    implements com.zenvenex.register.callback.ResultCallback
{

    /**
     * The task whose own holder is the screen, reached as holder.holder.
     */
    final WordSyncTask holder;

    WordSyncCallback(WordSyncTask wordsynctask)
    {
        holder = wordsynctask;
    }

    public void onResult(Object obj)
    {
        try
        {
            if(obj== null) {
                holder.holder.resultHandler.sendEmptyMessage(1);
                return;
            }

            if(obj.toString().equals("100")) {
                holder.holder.saveAndLeave();
                return;
            }


            BaseModel basemodel = (BaseModel)obj;
            if(basemodel.getStatus() == 0) {

                if(basemodel.getData() == null || basemodel.getData().toString().length() == 0){

                    synchronized(holder.holder.syncFlags)
                    {
                        holder.holder.syncFlags.put("SyncUserData", Boolean.valueOf(true));
                    }
                    holder.holder.syncMyInfo();
                    return;
                }

                (new Thread(new WordSyncDataTask(this, basemodel))).start();

            }
            else
            {           //basemodel.getStatus() != 0
                holder.holder.resultHandler.sendEmptyMessage(1);
                if(basemodel.getMsg() == null || basemodel.getMsg().length() <= 0)
                    return;

                Message message = new Message();
                message.obj = basemodel.getMsg();
                holder.holder.messageHandler.sendMessage(message);
                return;
            }
        }
        catch(Exception exception)
        {
            // Any exception, including a failed cast to BaseModel, is also turned into message 1.
            holder.holder.resultHandler.sendEmptyMessage(1);
        }
    }
}
