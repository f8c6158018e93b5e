/*
 * Background service that fills and syncs the current book's word data in a local SQLite store.
 * Commands arrive either as "KO_CM_SEND" broadcasts or in the starting intent, and both are routed
 * to ActionReceiver. Each entry point re-reads bookId from UserSession for the logged-in user
 * before using it. The entry points share dbHelper and database, creating them lazily when they
 * are still null. importWords loads pipe-separated lines into words_<bookId> in one transaction,
 * then refreshes achievements and stores the word count.
 */
package com.zenvenex.base;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.IBinder;

import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MedalWordIds;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.AuthParams;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

public class KOservice extends Service {

	/**
	 * Created on the first onStartCommand only; the null check keeps repeated starts from
	 * registering a second receiver.
	 */
	private BroadcastReceiver commandReceiver;
	/**
	 * Current material id. It is overwritten at the start of every entry point, so it always
	 * reflects the user's current book at call time.
	 */
	String bookId;
	WordDatabase dbHelper;
	SQLiteDatabase database;

	/**
	 * Opens the writable database on the calling thread, then runs a BookSyncTask with the
	 * requester and login info on a new thread.
	 */
	final void startSyncThread() {
		HttpRequester requester = new HttpRequester(getApplicationContext());

		dbHelper = new WordDatabase(getApplicationContext());
		database = dbHelper.getWritableDatabase();
		LoginInfo loginInfo = CommonUtil.requireLoginInfo(getApplicationContext());
		bookId = UserSession.getInstance(getApplicationContext(), loginInfo.getId()).getCurrMaterialId();
		Thread downloadBook = new Thread(new BookSyncTask(this, requester, loginInfo));
		downloadBook.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (commandReceiver == null) {
			commandReceiver = new ActionReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("KO_CM_SEND");
			registerReceiver(commandReceiver, filter);
		}
		// 启动本服务的Intent本身也可以携带同步命令（actype）
		if (intent != null) commandReceiver.onReceive(this, intent);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	/**
	 * Returns false when wordsinfo is null or empty or when no writable database is obtained.
	 */
	final boolean importWords(String wordsinfo) {
		LoginInfo loginInfo = CommonUtil.requireLoginInfo(getApplicationContext());
		bookId = UserSession.getInstance(getApplicationContext(), loginInfo.getId()).getCurrMaterialId();
		if (wordsinfo == null || wordsinfo.length() == 0) {

			return false;
		}
		if (dbHelper == null) {
			dbHelper = new WordDatabase(getApplicationContext());
			database = dbHelper.getWritableDatabase();

		}
		StringReader stringReader = new StringReader(wordsinfo);
		BufferedReader lineReader = new BufferedReader(stringReader);
		
		try {
			database = dbHelper.getWritableDatabase();
			if (database != null) {
				
				// Tables are named per book; for example, bookId 7 gives words_7. The insert
				// therefore needs that table to exist already.
				String wordsTable = "words_" + bookId;
				String recordTable = "userinfo_" + bookId + "_"+ loginInfo.getId();
				String sql1 = "insert into " + wordsTable
						+ " (id,body,body_zh,usage_en,usage_zh,level)values(?,?,?,?,?,?);";
				
				// The statement is compiled once and rebound for every line inside a single
				// transaction, so rows are not committed one by one.
				SQLiteStatement insertData = database.compileStatement(sql1);
				database.beginTransaction();
				int seq = 0;
				while (true) {
					String line = lineReader.readLine();

					if (line == null) {
						break;
					}
					// Splits on a literal '|' with limit -1 so that trailing empty fields are
					// kept. For example, "a|b|c|d|e|" gives six parts, the last one empty, and is
					// inserted. A line with fewer than six parts is skipped, and fields past the
					// sixth are ignored.
					String[] info = line.split("\\u007C", -1);

					if (info.length >= 6) {
						// seq counts only the rows actually inserted, and it becomes the stored
						// word count.
						seq++;
						insertData.bindString(1, info[0]);
						insertData.bindString(2, info[1]);
						insertData.bindString(3, info[2]);
						insertData.bindString(4, info[3]);
						insertData.bindString(5, info[4]);
						insertData.bindString(6, info[5]);
						insertData.executeInsert();

					}

				}
				stringReader.close();
				// The success mark must come before endTransaction; without it every insert is
				// rolled back.
				database.setTransactionSuccessful();
				database.endTransaction();
				DeviceStateHelper helper = new DeviceStateHelper();
				// Achievements are refreshed and the record table is created only after the words
				// are committed.
				helper.refreshAchievements(getApplicationContext(), bookId);

				dbHelper.createWordRecordTable(database);
				UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setWordsCount(seq);
				return true;
			}
			return false;
		} catch (IOException e) {
			try {
				lineReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				return false;
			}
			e.printStackTrace();
			try {
				throw new Exception(e.toString());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			// 插入失败时也结束事务
			if (database != null && database.inTransaction()) {
				database.endTransaction();
			}
		}
		return true;
	}

	final void syncMyWords() {
		if (dbHelper == null) {
			dbHelper = new WordDatabase(getApplicationContext());
			database = dbHelper.getWritableDatabase();

		}
		HttpRequester requester = new HttpRequester(getApplicationContext());
		LoginInfo info = CommonUtil.requireLoginInfo(getApplicationContext());
		bookId = UserSession.getInstance(getApplicationContext(), info.getId()).getCurrMaterialId();
		
		Map<String, String> params = AuthParams.buildAuthParams(getApplicationContext());
		params.put("bookId", bookId);
		// Resetting the failure counter makes the first failure of this sync show a toast again.
		AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(0);

		// Object.class's name does not end in "String", so LoggingResponseHandler parses the reply
		// as BaseModel<Object> before LoginCallback gets it.
		requester.postTypedMap(params, "https://app.example/API/sync/myWords", Object.class, new LoginCallback(this, info));
	}

	/**
	 * Each medal in KOApplication.medalWords that is not yet synced has its word id list narrowed
	 * to unlearned ids once and is flagged as synced. A list left with a single character marks
	 * the medal as held; for example, "," means held, while "3,5" means not held. The held ids are
	 * then stored in the login info and in UserSession.
	 */
	final void syncAchievements() {


		LoginInfo doInBackground = CommonUtil.requireLoginInfo(getApplicationContext());
		bookId = UserSession.getInstance(getApplicationContext(), doInBackground.getId()).getCurrMaterialId();
		if (KOApplication.medalWords != null) {
			WordDatabase wordDb = new WordDatabase(getApplicationContext());
			// This local variable shadows the database field and is the connection closed at the
			// end.
			SQLiteDatabase database = wordDb.getWritableDatabase();
			for (Map.Entry<String, MedalWordIds> entray : KOApplication.medalWords.entrySet()) {

				if (entray != null && !entray.getValue().isSync()) {
					String unlearnedIds = wordDb.getUnlearnedIds(database, entray.getValue().getWordsids());
					entray.getValue().setWordsids(unlearnedIds);
					entray.getValue().setSync(true);

				}
				if (entray.getValue().getWordsids().length() > 1) {
					// A single replace pass halves runs of commas rather than collapsing them; for
					// example, ",,,," becomes ",,".
					entray.getValue().setWordsids(entray.getValue().getWordsids().replace(",,", ","));
				}
				if (entray.getValue().getWordsids().length() == 1) {
					wordDb.holdAchievement(entray.getKey(), database);
				} else {
					wordDb.setAchievementHold(entray.getKey(), database, false);
				}

			}
			String ach = wordDb.getHeldAchievementIds(database);
			doInBackground.setMyAchievements(ach);
			UserSession.getInstance(getApplicationContext(), doInBackground.getId()).setAchievements(ach);
			if(database!=null) database.close();
		}

	}

	@Override
	public void onDestroy() {
		if (commandReceiver != null) {
			// The receiver exists only after a start command, hence the null check.
			unregisterReceiver(commandReceiver);
		}
		super.onDestroy();
	}

}
