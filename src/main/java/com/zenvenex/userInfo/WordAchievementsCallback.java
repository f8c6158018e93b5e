package com.zenvenex.userInfo;

import com.zenvenex.cache.AppPrefs;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class WordAchievementsCallback implements com.zenvenex.register.callback.ResultCallback
{
    final ChangeMaterial holder;

    WordAchievementsCallback(ChangeMaterial changematerial)
    {
        holder = changematerial;
    }

    public void onResult(Object obj)
    {
        if (obj != null && obj.toString().length() > 0)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(obj.toString());
                if (jsonobject.has((new StringBuilder("wordAchievements_")).append(holder.bookId).toString()))
                {
                    JSONObject jsonobject1 = new JSONObject(jsonobject.getString((new StringBuilder("wordAchievements_")).append(holder.bookId).toString()));
                    AppPrefs.getInstance(holder.getApplicationContext()).setWordAchievements(jsonobject.getString((new StringBuilder("wordAchievements_")).append(holder.bookId).toString()));
                    String s = jsonobject.getString((new StringBuilder("wordAchievements_")).append(holder.bookId).toString());
                    (new Thread(new WordClassSaveTask(this, s, jsonobject1))).start();
                    return;
                }
            }
            catch (JSONException jsonexception)
            {
                MobclickAgent.reportError(holder.getApplicationContext(), (new StringBuilder("ChangeMater.saveWordsClas\u89E3\u6790json\u51FA\u9519\u3002")).append(jsonexception.toString()).toString());
                jsonexception.printStackTrace();
                return;
            }
        }
    }
}
