/*
 * Handles the server reply for one book's word achievements. The value under the key
 * "wordAchievements_" plus the book id is a JSON object that maps each medal id to a list of word
 * ids. That value is stored in preferences and parsed through the task's helper into the shared
 * medalWords map. It is also written into the word table's clas column, so each word lists the
 * medals it belongs to. Nothing happens when the reply is null or empty, or when the key is
 * missing.
 */
package com.zenvenex.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvenex.bean.MedalWordIds;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.register.callback.ResultCallback;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AchievementsCallback implements ResultCallback {
	/**
	 * Kept so this callback can reach the task's helper for parsing.
	 */
	final FetchAchievementsTask task;
	private final String bookId;
	private final Context context;

	AchievementsCallback(FetchAchievementsTask task, String bookId,
			Context context) {
		this.task = task;
		this.bookId = bookId;
		this.context = context;
	}

	@Override
	public void onResult(Object result) {
		if (result != null && result.toString().length() > 0) {
			try {
				JSONObject jsonObject = new JSONObject(result.toString());
				if (jsonObject.has("wordAchievements_" + bookId)) {
					JSONObject awards = new JSONObject(jsonObject
							.getString("wordAchievements_" + bookId));
					AppPrefs.getInstance(context).setWordAchievements(
							jsonObject.getString("wordAchievements_" + bookId));
					Map<String, MedalWordIds> parseMedalWordIds = task.helper
							.parseMedalWordIds(jsonObject
									.getString("wordAchievements_" + bookId));
					if (parseMedalWordIds != null
							&& parseMedalWordIds.size() > 0) {
						// The shared map is replaced only when parsing returned at least one
						// entry. The lock on the KOApplication class matches the one used in
						// refreshAchievements.
						synchronized (KOApplication.class) {
							KOApplication.medalWords = parseMedalWordIds;
						}
					}
					if (awards != null) {
						int keyCount = awards.length();
						SQLiteDatabase db = WordDatabase.getInstance()
								.getWritableDatabase();
						if (keyCount > 0) {
							// Every word's clas is cleared first, then each medal id is appended
							// as a comma plus the id. For example, a word in medals 3 and 7 ends
							// as ",3,7", in the order of the JSON keys.
							db.execSQL("update " + WordDatabase.wordsTable
									+ " set clas='' ; ");
							db.beginTransaction();
							Iterator<String> awardKeys = awards.keys();
							while (awardKeys.hasNext()) {
								String awid = awardKeys.next().toString();
								db.execSQL("update "
										+ WordDatabase.wordsTable
										+ " set clas=clas||','||?"
										+ " where id in("
										+ awards.getString(awid) + ") ; ",
										new Object[] { awid });
							}
							db.setTransactionSuccessful();
							db.endTransaction();
							db.close();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
