/*
 * Checks the app's background work against the test server. It covers what the application object
 * loads at start for a signed-in user and how flagged answer rows are uploaded when connectivity
 * changes. It also covers how the sync service fetches a missing book's word table, and how the
 * word database imports records and inserts achievements. The static count helper reads single
 * numbers from the same database the app writes, so the waits can watch the app's progress.
 */
package com.zenvenex.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.zenvenex.AppTest;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.PathConfig;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.kowords.R;
import com.zenvenex.login.KOApplication;
import com.zenvenex.practice.Index_Activity;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BackgroundTest extends AppTest {
	/**
	 * Returns the integer in the first column of the first row, such as a count(*), and closes the
	 * cursor first. The query must yield at least one row, which count(*) always does.
	 */
	static int count(String sql) {
		Cursor c = new WordDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	@Test
	public void startWithASignedInUserLoadsTheBaseSettingsAndTheirPacks() throws Exception {
		signInWithBook("13300000071", 0);
		final KOApplication app = (KOApplication) RuntimeEnvironment.getApplication();
		// Both static counts are zeroed before onCreate runs again, so the wait below can only
		// pass once this start has set them back to 15.
		KOApplication.rowCount = 0;
		KOApplication.columnCount = 0;
		app.onCreate();
		waitFor(() -> KOApplication.rowCount == 15 && KOApplication.columnCount == 15 && !AppPrefs.getInstance(app).getUploadFilesMd5().isEmpty());
		assertTrue(new File(PathConfig.soundDir + "sounds_US/a/-$-apple.mp3").length() > 0);
		assertTrue(new File(PathConfig.achievementIconsDir + "popup-hdpi/1_.png").length() > 0);
		// a pack the server does not have is not reported as downloaded
		assertFalse(new com.zenvenex.cache.DeviceStateHelper().downloadZipResource(app, "sound/9_US.zip", 1));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void answersFlaggedInTheDatabaseAreUploadedWhenTheNetworkComesBack() throws Exception {
		Index_Activity home = signInWithBook("13300000072", 0);
		String userId = AppPrefs.getInstance(home).getUserId();
		WordDatabase db = new WordDatabase(home);
		// Word 101 is recorded right with 10 and word 102 wrong with 0. The server later lists
		// them as 101|10|1|0| and 102|0|0|1|, in the order degree, right count, wrong count.
		db.recordAnswer(db.getWritableDatabase(), 101, 10, true);
		db.recordAnswer(db.getWritableDatabase(), 102, 0, false);
		// Recording answers leaves cacheVersion above zero; after the upload it is expected back
		// at 0.
		assertTrue(KOApplication.cacheVersion > 0);
		// the system hands the connectivity change to the receiver the manifest declares
		new KONetReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The upload is complete once no row in the user table still carries flag=1.
		waitFor(() -> count("select count(*) from " + WordDatabase.userInfoTable + " where flag=1") == 0);
		// The server's own record of this user's words for book 1 is read back, to prove both
		// answers arrived with their counts.
		Map<String, Object> auth = serverSession("13300000072", "secret1");
		auth.put("bookId", "1");
		String records = (String) ((Map<String, Object>) server.route("/API/sync/myWords", auth)).get("data");
		assertTrue(records, records.contains("101|10|1|0|"));
		assertTrue(records, records.contains("102|0|0|1|"));
		assertEquals(0, KOApplication.cacheVersion.intValue());
	}

	@Test
	public void theSyncServiceDownloadsTheCurrentBookWhenItsWordsAreMissing() throws Exception {
		Index_Activity home = signInWithBook("13300000073", 0);
		final KOApplication app = (KOApplication) RuntimeEnvironment.getApplication();
		// Book 2 becomes the current book while its words are not stored. With the login info
		// cleared, the next onCreate must hand a command to KOservice, which the test then creates
		// and starts itself.
		UserSession.getInstance(app, AppPrefs.getInstance(app).getUserId()).setCurrMaterialId("2");
		app.setLoginInfo(null);
		app.onCreate();
		Intent command = shadowOf(app).getNextStartedService();
		assertEquals(KOservice.class.getName(), command.getComponent().getClassName());
		org.robolectric.android.controller.ServiceController<KOservice> service = Robolectric.buildService(KOservice.class, command).create().startCommand(0, 1);
		// The service must both create words_2 and fill it with 40 rows before the user info table
		// is checked.
		waitFor(() -> count("select count(*) from sqlite_master where name='words_2'") == 1 && count("select count(*) from words_2") == 40);
		waitFor(() -> count("select count(*) from sqlite_master where name='" + WordDatabase.userInfoTable + "'") == 1);
		// a second start keeps one command receiver, and the end of the service lets it go
		service.startCommand(0, 2);
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("KO_CM_SEND")).size());
		service.destroy();
		assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent("KO_CM_SEND")).size());
	}

	@Test
	public void importedRecordsKeepTheirOwnTimesAndAFailedInsertEndsItsTransaction() throws Exception {
		signInWithBook("13300000074", 2);
		WordDatabase helper = new WordDatabase(RuntimeEnvironment.getApplication());
		android.database.sqlite.SQLiteDatabase db = helper.getWritableDatabase();
		// Two pipe-separated records, one per line. The first carries three time fields and the
		// second leaves them empty, and the empty ones must be stored as null.
		assertTrue(helper.importRecords(db, "101|30|3|0|2026-01-02 03:04:05|2026-01-02 03:04:05|2026-01-02 03:04:05|0\n102|30|3|0||||0"));
		assertEquals(1, count("select count(*) from " + WordDatabase.userInfoTable + " where word_id=102 and create_time is null and wrong_time is null"));
		com.zenvenex.bean.Achievement medal = new com.zenvenex.bean.Achievement();
		medal.setId(99);
		medal.setType("名词");
		medal.setName("名词达人");
		java.util.List<com.zenvenex.bean.Achievement> medals = java.util.Collections.singletonList(medal);
		// The same medal is inserted twice. The second insert must break the id constraint, and
		// the check in the catch shows that insertAchievements leaves no transaction open when it
		// throws.
		helper.createAchievementTable(db);
		assertTrue(helper.insertAchievements(medals, db));
		try {
			helper.insertAchievements(medals, db);
			fail("an achievement id already present");
		} catch (android.database.sqlite.SQLiteConstraintException expected) {
			assertFalse(db.inTransaction());
		}
	}
}
