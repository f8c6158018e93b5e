/*
 * Runs the practice screen started from home and checks what each answer writes to the user info
 * table. practise opens the screen with a touch up on the start button. option maps a 1-based
 * answer position to its option view. record reads back a word's stored counters, so each test can
 * compare them after a click.
 */
package com.zenvenex.practice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvenex.AppTest;
import com.zenvenex.bean.PracticeWords;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.kowords.R;
import com.zenvenex.userInfo.ChangeMaterial;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PracticeTest extends AppTest {
	static PracticeActivity practise(Index_Activity home) {
		// A single touch up starts practice; the screen is then taken from the launches home made.
		home.findViewById(R.id.btnStartPractice).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		return next(home, PracticeActivity.class);
	}

	/** degree, right_times, wrong_times and whether create_time is set, as the app stored them. */
	static int[] record(int wordId) {
		Cursor c = new WordDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
				"select degree, right_times, wrong_times, create_time > 0 from " + WordDatabase.userInfoTable + " where word_id=?", new String[] { String.valueOf(wordId) });
		// The word must already have a row. The fourth column is 1 when create_time is above zero,
		// and 0 otherwise, including when it is null.
		c.moveToFirst();
		int[] r = { c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3) };
		c.close();
		return r;
	}

	static TextView option(PracticeActivity p, int position) {
		int[] ids = { R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4 };
		// Positions run 1 to 4, so position 4 picks option_4.
		return (TextView) p.findViewById(ids[position - 1]);
	}

	@Test
	public void aRightAnswerRaisesTheWordAndAWrongOneShowsTheCard() throws Exception {
		final PracticeActivity p = practise(signInWithBook("13600000041", 0));
		final PracticeWords first = p.currentWord;
		assertEquals(0, p.practiceMode);
		assertEquals(first.getBODY(), ((TextView) p.findViewById(R.id.explain)).getText().toString());
		TextView right = option(p, p.answerPosition);
		assertEquals(first.getBODY_ZH(), right.getText().toString());
		snap(p, "practice");
		right.performClick();
		// One right answer on a new word stores degree 10, one right, no wrong and a creation
		// time.
		assertArrayEquals(new int[] { 10, 1, 0, 1 }, record(first.getId()));
		waitFor(() -> p.currentWord != first);
		final PracticeWords second = p.currentWord;
		// answerPosition % 4 + 1 is the next position round the ring, so 2 gives 3 and 4 gives 1:
		// always a wrong option.
		option(p, p.answerPosition % 4 + 1).performClick();
		assertEquals(View.VISIBLE, p.findViewById(R.id.card).getVisibility());
		assertEquals(second.getBODY_ZH(), ((TextView) p.findViewById(R.id.card_chinese)).getText().toString());
		snap(p, "practice-card");
		assertEquals(1, record(second.getId())[2]);
		// After option_do the same word is asked again with its options showing. The wait then
		// expects the card back and a second wrong count for this word.
		p.findViewById(R.id.option_do).performClick();
		assertSame(second, p.currentWord);
		assertEquals(View.VISIBLE, p.findViewById(R.id.options).getVisibility());
		waitFor(() -> p.findViewById(R.id.card).getVisibility() == View.VISIBLE);
		assertEquals(2, record(second.getId())[2]);
	}

	@Test
	public void masteringTheLastWordsEarnsAchievementsTheSetAndEndsTheBook() throws Exception {
		// every word of book 1 is mastered but 101 and 105, which were once answered right
		Index_Activity home = signInWithBook("13600000042", 40, 101, 105);
		final WordDatabase db = new WordDatabase(home);
		// as a person would, practise once the book's achievement words are stored
		waitFor(() -> {
			Cursor c = db.getReadableDatabase().rawQuery("select clas from " + WordDatabase.wordsTable + " where id=105", null);
			boolean stored = c.moveToFirst() && c.getString(0) != null && c.getString(0).contains("2");
			c.close();
			return stored;
		});
		final String userId = AppPrefs.getInstance(home).getUserId();
		final UserSession session = UserSession.getInstance(home, userId);
		int power = session.getPower();
		final PracticeActivity p = practise(home);
		waitFor(() -> com.zenvenex.login.KOApplication.medalWords.containsKey("1"));
		for (int i = 0; i < 2; i++) {
			final PracticeWords word = p.currentWord;
			assertTrue(p.findViewById(R.id.right_do).isEnabled());
			// right_do marks the word known and stores degree 30. Word 101 completes the first
			// achievement and 105 the second.
			p.findViewById(R.id.right_do).performClick();
			assertEquals(30, record(word.getId())[0]);
			waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.achieve_get) != null);
			Dialog gift = ShadowDialog.getLatestDialog();
			assertEquals(word.getId() == 101 ? "名词新手" : "名词达人", ((TextView) gift.findViewById(R.id.achieve_get)).getText().toString());
			assertEquals("4词", ((TextView) gift.findViewById(R.id.achieve_get_my)).getText().toString());
			snap(gift.getWindow().getDecorView(), "practice-achievement");
			gift.findViewById(R.id.completeAll).performClick();
			// Only the second word also completes the set, so a further dialog follows the
			// achievement one.
			if (i == 1) {
				waitFor(() -> ShadowDialog.getLatestDialog() != gift && ShadowDialog.getLatestDialog().isShowing());
				Dialog set = ShadowDialog.getLatestDialog();
				assertEquals("10个", ((TextView) set.findViewById(R.id.achieve_get_com)).getText().toString());
				assertEquals("名词", ((TextView) set.findViewById(R.id.achieve_get)).getText().toString());
				snap(set.getWindow().getDecorView(), "practice-set");
				set.findViewById(R.id.completeAll).performClick();
			}
			// Either the next word is shown or, after the last one, the restart dialog appears.
			waitFor(() -> p.currentWord != word || p.restartDialog != null);
		}
		// Power must grow by at least 2 + 5 + 5 + 10 = 22 over the two answers and their rewards;
		// this is a lower bound.
		assertTrue(session.getPower() >= power + 2 + 5 + 5 + 10);
		// Held ids come as a comma-wrapped list, so ids 1 and 2 appear as ,1,2, at its start.
		assertTrue(db.getHeldAchievementIds(db.getReadableDatabase()).startsWith(",1,2,"));
		waitFor(() -> p.restartDialog != null && p.restartDialog.isShowing());
		snap(p.restartDialog.getWindow().getDecorView(), "practice-book-done");
		// yes_and opens book choice and closes practice.
		p.restartDialog.findViewById(R.id.yes_and).performClick();
		Intent books = shadowOf(p).getNextStartedActivity();
		assertEquals(ChangeMaterial.class.getName(), books.getComponent().getClassName());
		assertTrue(p.isFinishing());
	}

	@Test
	public void theSpeakerReplaysTheWordAndTheRevealedCardLeadsOn() throws Exception {
		final PracticeActivity p = practise(signInWithBook("13600000043", 0));
		final PracticeWords word = p.currentWord;
		// The word's sound must be in the pool before the speaker click can play it.
		waitFor(() -> p.soundPlayer.soundIds.containsKey(word.getId()));
		p.findViewById(R.id.card_speaker).performClick();
		waitFor(() -> shadowOf(p.soundPlayer.soundPool).wasPathPlayed(p.soundPlayer.buildPath(word.getBODY())));
		// A wrong answer reveals the card. A tap on the explanation brings back the same word's
		// options, and after a second wrong answer a tap on the picture hides the card.
		option(p, p.answerPosition % 4 + 1).performClick();
		p.findViewById(R.id.explain).performClick();
		assertSame(word, p.currentWord);
		assertEquals(View.VISIBLE, p.findViewById(R.id.options).getVisibility());
		option(p, p.answerPosition % 4 + 1).performClick();
		p.findViewById(R.id.wordImg).performClick();
		assertEquals(View.GONE, p.findViewById(R.id.card).getVisibility());
		// Back closes practice at once, with no dialog.
		p.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(p.isFinishing());
	}
}
