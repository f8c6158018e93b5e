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
		final ChangeMaterial books = Robolectric.buildActivity(ChangeMaterial.class, intent).setup().get();
		final ListView list = (ListView) books.findViewById(R.id.books);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		shadowOf(list).performItemClick(0);
		waitFor(() -> shadowOf(books).peekNextStartedActivity() != null);
		Index_Activity home = next(books, Index_Activity.class);
		String userId = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).getUserId();
		UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication(), userId);
		assertEquals("1", session.getCurrMaterialId());
		assertEquals(40, session.getWordsCount());
		snap(home, "home-with-book");
	}
}
