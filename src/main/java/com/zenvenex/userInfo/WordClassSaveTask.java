/*
 * Applies one book's achievement data in the background. It parses the raw string into medal word
 * ids for KOApplication.medalWords and rewrites the clas column of the words table. Each key of
 * wordClasses is an achievement id, and its value is a comma-separated list of word ids. Every
 * listed word gets ",<id>" appended to its clas.
 */
package com.zenvenex.userInfo;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenvenex.bean.MedalWordIds;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.cache.DeviceStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class WordClassSaveTask
    implements Runnable
{

    private final String wordsJson;
    final WordAchievementsCallback parent;
    private final JSONObject wordClasses;

    WordClassSaveTask(WordAchievementsCallback wordachievementscallback, String wordsJson, JSONObject wordClasses)
    {
        parent = wordachievementscallback;
        this.wordsJson = wordsJson;
        this.wordClasses = wordClasses;
    }

    public void run()
    {
        DeviceStateHelper devicestatehelper = new DeviceStateHelper();
        Map<String, MedalWordIds> map = devicestatehelper.parseMedalWordIds(wordsJson);
        if (map != null && map.size() > 0)
        {
            // The assignment holds the class lock, so readers that lock the same way see the whole
            // map. A null or empty parse keeps the previous map.
            synchronized (KOApplication.class)
            {
                KOApplication.medalWords = map;
            }
        }
        if (wordClasses != null && wordClasses.length() > 0)
        {
            SQLiteDatabase sqlitedatabase = (new WordDatabase(parent.holder.getApplicationContext())).getWritableDatabase();
            // Every word's clas is reset to empty first, so afterwards the table reflects only
            // this response; this statement runs before the transaction begins.
            sqlitedatabase.execSQL("update " + WordDatabase.wordsTable + " set clas='' ; ");
            sqlitedatabase.beginTransaction();
            Iterator iterator = wordClasses.keys();
            while (iterator.hasNext())
            {
                String achievementId = iterator.next().toString();
                try
                {
                    // the class name and each id of the list are bound as arguments
                    String[] ids = wordClasses.getString(achievementId).split(",");
                    // For key "A3" with value "12, 15,20", ids is ["12"," 15","20"], args becomes
                    // ["A3","12","15","20"] and placeholders becomes "?,?,?".
                    Object[] args = new Object[ids.length + 1];
                    args[0] = achievementId;
                    StringBuilder placeholders = new StringBuilder();
                    for (int i = 0; i < ids.length; i++)
                    {
                        if (i > 0)
                        {
                            placeholders.append(',');
                        }
                        placeholders.append('?');
                        args[i + 1] = ids[i].trim();
                    }
                    // A word in several lists collects them in key order: clas "" becomes ",A3",
                    // then ",A3,B1".
                    sqlitedatabase.execSQL("update " + WordDatabase.wordsTable + " set clas=clas||','||? where id in(" + placeholders + ") ; ", args);
                }
                catch (SQLException sqlexception)
                {
                    // A failed update is reported with its achievement id and the loop goes on;
                    // the transaction is still marked successful, so the other updates are kept.
                    sqlexception.printStackTrace();
                    MobclickAgent.reportError(parent.holder.getApplicationContext(), "ChangeMater.saveWordsClas\u66F4\u65B0\u6570\u636E\u5E93\u51FA\u9519\u3002\u53C2\u6570\uFF1A" + achievementId);
                }
                catch (JSONException jsonexception)
                {
                    // A JSON error skips only that key.
                    jsonexception.printStackTrace();
                }
            }
            sqlitedatabase.setTransactionSuccessful();
            sqlitedatabase.endTransaction();
            if (sqlitedatabase != null && sqlitedatabase.isOpen())
            {
                sqlitedatabase.close();
            }
        }
    }
}
