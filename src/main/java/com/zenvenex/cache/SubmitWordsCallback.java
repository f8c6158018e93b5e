/*
 * Finishes a word submission. When the BaseModel status is 0, it clears the flags of the submitted
 * records listed in strings[1]. If clearFlags reports success, KOApplication.cacheVersion is reset
 * to 0. The database handle opened by SubmitWordsTask is owned here and closed on every path,
 * including a null result or a result that is not a BaseModel.
 */
package com.zenvenex.cache;

import android.database.sqlite.SQLiteDatabase;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.register.callback.ResultCallback;

class SubmitWordsCallback implements ResultCallback {
	private final SQLiteDatabase db;
	private final WordDatabase wordDatabase;
	private final String[] strings;

	SubmitWordsCallback(SQLiteDatabase db, WordDatabase wordDatabase,
			String[] strings) {
		this.db = db;
		this.wordDatabase = wordDatabase;
		this.strings = strings;
	}

	@Override
	public void onResult(Object result) {
		if (result == null) {
			db.close();
			return;
		}

		try {
			BaseModel resultValue = (BaseModel) result;
			if (resultValue.getStatus() == 0) {
				boolean clearFlags = wordDatabase.clearFlags(db, strings[1]);
				if (clearFlags) {
					synchronized (KOApplication.cacheVersion) {
						KOApplication.cacheVersion = 0;
					}
				}
			}
		} catch (Exception e) {

		} finally {
			db.close();
		}
	}
}
