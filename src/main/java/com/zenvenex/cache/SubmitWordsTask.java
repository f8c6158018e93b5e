/*
 * Started by submitPendingWords. Builds the auth parameters plus the current material id, exports
 * flagged word records, and posts them for syncing. When a request is sent, the writable handle
 * passes to SubmitWordsCallback; otherwise it is closed here.
 */
package com.zenvenex.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.db.WordDatabase;

import java.util.Map;

class SubmitWordsTask implements Runnable {
	private final Context context;

	SubmitWordsTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		HttpRequester requester = new HttpRequester(
				context.getApplicationContext());
		Map<String, String> map = AuthParams.buildAuthParams(context
				.getApplicationContext());
		LoginInfo loginInfo = CommonUtil.requireLoginInfo(context
				.getApplicationContext());
		// Requires login info to be present, since loginInfo is dereferenced here without a null
		// check.
		map.put(
				"bookId",
				UserSession.getInstance(context.getApplicationContext(),
						loginInfo.getId()).getCurrMaterialId());
		WordDatabase wordDatabase = new WordDatabase(
				context.getApplicationContext());
		SQLiteDatabase db = wordDatabase.getWritableDatabase();
		String[] strings = wordDatabase.exportFlaggedRecords(wordDatabase
				.getWritableDatabase());
		// Index 0 of the export is sent as "data", and index 1 is the id list the callback clears
		// later. An empty id list means nothing is flagged, so no request is made.
		if (strings != null && strings.length == 2
				&& strings[1].length() > 0) {
			map.put("data", strings[0]);
			requester.postTypedMap(map,
					"https://vocab.example/API/sync/submitWords", Object.class,
					new SubmitWordsCallback(db, wordDatabase, strings));
		} else {
			db.close();
		}
	}
}
