/*
 * Parses the achievements response and looks for the key "wordAchievements_<bookId>" for the
 * current book. If found, it stores that raw string in AppPrefs. It then hands the string and its
 * parsed JSONObject to a WordClassSaveTask on a new thread. Null or empty results, and responses
 * without the key, change nothing.
 */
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
                if (jsonobject.has("wordAchievements_" + holder.bookId))
                {
                    // The value is parsed as a JSONObject first, so a value that is not an object
                    // throws before anything reaches AppPrefs.
                    JSONObject wordClasses = new JSONObject(jsonobject.getString("wordAchievements_" + holder.bookId));
                    AppPrefs.getInstance(holder.getApplicationContext()).setWordAchievements(jsonobject.getString("wordAchievements_" + holder.bookId));
                    String wordAchievements = jsonobject.getString("wordAchievements_" + holder.bookId);
                    (new Thread(new WordClassSaveTask(this, wordAchievements, wordClasses))).start();
                    return;
                }
            }
            catch (JSONException jsonexception)
            {
                // A malformed response is reported through MobclickAgent with the exception text,
                // and prefs and database stay unchanged.
                MobclickAgent.reportError(holder.getApplicationContext(), "ChangeMater.saveWordsClas\u89E3\u6790json\u51FA\u9519\u3002" + jsonexception.toString());
                jsonexception.printStackTrace();
                return;
            }
        }
    }
}
