/*
 * Drives textbook choice after sign-in against the in-process server. A good pick stores the book
 * and opens home. Achievement data that cannot be read aborts the switch with nothing stored, and
 * a failed word download still allows a second pick.
 */
package com.zenvenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.UserSession;
import com.zenvenex.kowords.R;
import com.zenvenex.practice.Index_Activity;
import com.zenvenex.userInfo.ChangeMaterial;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BookTest extends AppTest {
	@Test
	public void choosingABookImportsItsWordsAndOpensHome() throws Exception {
		Intent intent = signIn(seedUser("13800000011", "secret1"), "secret1");
		final ChangeMaterial books = show(ChangeMaterial.class, intent);
		final ListView list = (ListView) books.findViewById(R.id.books);
		// The server lists two books by default.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		snap(books, "books");
		shadowOf(list).performItemClick(0);
		// back while the book loads keeps the screen
		assertTrue(books.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
		assertFalse(books.isFinishing());
		waitFor(() -> shadowOf(books).peekNextStartedActivity() != null);
		Index_Activity home = next(books, Index_Activity.class);
		// The chosen book is saved in the per-user session, keyed by the user id in AppPrefs.
		String userId = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getUserId();
		UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication(), userId);
		assertEquals("1", session.getCurrMaterialId());
		// Book 1 imports 40 words.
		assertEquals(40, session.getWordsCount());
		snap(home, "home-with-book");
	}

	@Test
	public void unreadableAchievementDataStopsTheSwitch() throws Exception {
		Intent intent = signIn(seedUser("13800000013", "secret1"), "secret1");
		final ChangeMaterial books = show(ChangeMaterial.class, intent);
		final ListView list = (ListView) books.findViewById(R.id.books);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// the book list came with an achievement whose id is no number
		org.json.JSONObject reply = org.robolectric.util.ReflectionHelpers.getField(books, "responseJson");
		// Changed in the cached reply before the pick, so the switch reads this entry.
		reply.put("achievementList", new org.json.JSONArray("[{\"id\":\"x\",\"type\":\"名词\",\"name\":\"名词新手\"}]"));
		shadowOf(list).performItemClick(0);
		waitFor(() -> "更换教材失败，请稍后再试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		// Keeps the looper running for 3 s so that any late start of home would be seen.
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			idle();
		}
		assertNull(shadowOf(books).peekNextStartedActivity());
		String userId = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getUserId();
		assertNull(UserSession.getInstance(RuntimeEnvironment.getApplication(), userId).getCurrMaterialId());
		// nor was the book submitted to the server
		java.util.Map<String, Object> users = org.robolectric.util.ReflectionHelpers.getField(server, "users");
		// Read by reflection from the server's private users map; the user's bookId stays null.
		assertNull(org.robolectric.util.ReflectionHelpers.getField(users.get(userId), "bookId"));
	}

	@Test
	public void aFailedBookDownloadSaysSoAndASecondPickWorks() throws Exception {
		// the stand-in lists a book whose word file it does not have, so its download fails
		java.util.Map<String, String> catalogue = org.robolectric.util.ReflectionHelpers.getField(server, "books");
		// Added to the shared catalogue, which is why the finally block removes it again.
		catalogue.put("9", "缺失的教材");
		try {
			Intent intent = signIn(seedUser("13800000012", "secret1"), "secret1");
			final ChangeMaterial books = show(ChangeMaterial.class, intent);
			final ListView list = (ListView) books.findViewById(R.id.books);
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
			// The third row is the book whose download fails, and the toast confirms this before
			// the second pick.
			shadowOf(list).performItemClick(2);
			waitFor(() -> "更换教材失败，请稍后再试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			// The second row then succeeds, and its id is 2.
			shadowOf(list).performItemClick(1);
			waitFor(() -> shadowOf(books).peekNextStartedActivity() != null);
			assertEquals(Index_Activity.class.getName(), shadowOf(books).getNextStartedActivity().getComponent().getClassName());
			String userId = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getUserId();
			assertEquals("2", UserSession.getInstance(RuntimeEnvironment.getApplication(), userId).getCurrMaterialId());
		} finally {
			// The server is shared across tests, so the extra book must not outlive this one.
			catalogue.remove("9");
		}
	}
}
