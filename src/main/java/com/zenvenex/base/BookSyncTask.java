/*
 * Runs one sync pass for the service's current book on whatever thread starts it. It first makes
 * sure the words table exists. When the table is empty it requests the book's word list, and
 * WordsCallback imports the reply. Otherwise it caches counts and refreshes achievements from the
 * local rows. In both cases it then posts the auth parameters with the book id, with
 * UserInfoCallback taking the reply, and starts SoundDownloadTask on a new thread if the book's
 * sound pack is not marked downloaded.
 */
package com.zenvenex.base;

import com.zenvenex.bean.LoginInfo;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.AuthParams;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;

import java.util.HashMap;
import java.util.Map;

class BookSyncTask implements Runnable {
	private final HttpRequester requestClient;
	private final LoginInfo loginInfo;
	final KOservice service;

	BookSyncTask(KOservice service, HttpRequester httpRequest,
			LoginInfo loginInfo) {
		this.service = service;
		this.requestClient = httpRequest;
		this.loginInfo = loginInfo;
	}

	@Override
	public void run() {
		Map<String, String> map;
		// The table is created before counting so that countWords also works on a fresh database.
		this.service.dbHelper.createWordsTable(this.service.database);
		if (this.service.dbHelper.countWords(this.service.database) == 0) {
			// Clearing the flag for an empty book makes the check at the end of run true in this
			// branch. A first sync of a book therefore fetches both the word list and the sound
			// pack.
			AppPrefs.getInstance(this.service.getApplicationContext())
					.setSoundPackDownloaded(false, this.service.bookId);
			// This request carries only the book id, not the AuthParams entries that the later
			// post sends.
			map = new HashMap<>();
			map.put("bookId", this.service.bookId);
			// The fail count is reset to 0 before each of the two requests in this pass.
			AppPrefs.getInstance(this.service.getApplicationContext())
					.setNewWorkFailCount(0);
			this.requestClient.postMap(map,
					"http://kowords.com/API/base/getWords",
					new WordsCallback(this));
		} else {
			// The counts go into the UserSession picked by the login id, which is the same key
			// LoginCallback uses.
			UserSession.getInstance(
                    this.service.getApplicationContext(),this.loginInfo.getId()).setWordsCount(this.service.dbHelper.countWords(
                    this.service.database));
			// If the user table is missing, the record table is created instead, and the mastered
			// count is left untouched.
			if (this.service.dbHelper.tableExists(this.service.database,
					WordDatabase.userInfoTable)) {
				UserSession.getInstance(
                        this.service.getApplicationContext(),this.loginInfo.getId()).setHoldWordsCount(
						this.service.dbHelper
								.countMasteredWords(this.service.database));
			} else {
				this.service.dbHelper
						.createWordRecordTable(this.service.database);
			}
			new DeviceStateHelper().refreshAchievements(
					this.service.getApplicationContext(), this.service.bookId);
			// Here syncMyWords runs at once; in the empty-table branch it runs only after
			// WordsCallback has imported the list.
			this.service.syncMyWords();
		}
		// This runs in both branches and replaces the earlier map with one built from AuthParams
		// plus the book id.
		map = AuthParams.buildAuthParams(this.service
				.getApplicationContext());
		map.put("bookId", this.service.bookId);
		AppPrefs.getInstance(this.service.getApplicationContext())
				.setNewWorkFailCount(0);
		this.requestClient.postTypedMap(map,
				"https://kowords.com/API/sync/submitUserInfo", Object.class,
				new UserInfoCallback(this));
		// The flag is read per book id. A download that stored false earlier is retried on the
		// next pass.
		if (!AppPrefs.getInstance(this.service.getApplicationContext())
				.isSoundPackDownloaded(this.service.bookId)) {
			new Thread(new SoundDownloadTask(this)).start();
		}
	}
}
