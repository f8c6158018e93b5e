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
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		snap(books, "books");
		shadowOf(list).performItemClick(0);
		waitFor(() -> shadowOf(books).peekNextStartedActivity() != null);
		Index_Activity home = next(books, Index_Activity.class);
		String userId = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getUserId();
		UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication(), userId);
		assertEquals("1", session.getCurrMaterialId());
		assertEquals(40, session.getWordsCount());
		snap(home, "home-with-book");
	}

	@Test
	public void aFailedBookDownloadSaysSoAndASecondPickWorks() throws Exception {
		// the stand-in lists a book whose word file it does not have, so its download fails
		java.util.Map<String, String> catalogue = org.robolectric.util.ReflectionHelpers.getField(server, "books");
		catalogue.put("9", "缺失的教材");
		try {
			Intent intent = signIn(seedUser("13800000012", "secret1"), "secret1");
			final ChangeMaterial books = show(ChangeMaterial.class, intent);
			final ListView list = (ListView) books.findViewById(R.id.books);
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
			shadowOf(list).performItemClick(2);
			waitFor(() -> "更换教材失败，请稍后再试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			shadowOf(list).performItemClick(1);
			waitFor(() -> shadowOf(books).peekNextStartedActivity() != null);
			assertEquals(Index_Activity.class.getName(), shadowOf(books).getNextStartedActivity().getComponent().getClassName());
			String userId = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getUserId();
			assertEquals("2", UserSession.getInstance(RuntimeEnvironment.getApplication(), userId).getCurrMaterialId());
		} finally {
			catalogue.remove("9");
		}
	}
}
