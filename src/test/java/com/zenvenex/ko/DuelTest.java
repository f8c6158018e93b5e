/*
 * Plays duels end to end through the home screen, the bubble screen and the duel screen. Two users
 * sign in on one device in turn, so a challenge put out by the first is taken up by the second.
 * startDuel and play are the shared path: startDuel drains earlier launches, presses the duel
 * button and follows each launch, and play answers every question from the duel's own fields. The
 * other tests cover the guards: too few words, a missing word list, broken server replies, the
 * back dialog and a stale start time.
 */
package com.zenvenex.ko;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvenex.AppTest;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.UserSession;
import com.zenvenex.kowords.R;
import com.zenvenex.practice.Index_Activity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DuelTest extends AppTest {
	static void touch(View v, int action) {
		// Sends one touch at (1,1) with the given action. Callers send a down and then an up, as a
		// finger would.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	/** From the home screen's duel button through the bubble screen to the duel. */
	static KOActivity startDuel(Index_Activity home, int slot) throws Exception {
		// The loop body is empty; the call in the condition removes each queued launch, so the
		// later peek sees only this duel's screen.
		while (shadowOf(home).getNextStartedActivity() != null) {
			// screens started earlier and never shown are not this duel's
		}
		touch(home.findViewById(R.id.btn_pk_start), MotionEvent.ACTION_DOWN);
		touch(home.findViewById(R.id.btn_pk_start), MotionEvent.ACTION_UP);
		// A slot of -1 puts out a new challenge and gives mode 1. Slot 0 or 1 picks one of the
		// first two listed challenges once it is visible, as taker in mode 2.
		if (slot >= 0) {
			final View item = home.findViewById(new int[] { R.id.challenges_item1, R.id.challenges_item2 }[slot]);
			waitFor(() -> item.getVisibility() == View.VISIBLE);
			snap(home, "duel-challenges");
			item.performClick();
		}
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		final KOAnimation bubble = next(home, KOAnimation.class);
		// Focus is handed to the bubble screen directly. The wait below then advances the main
		// looper by 500 ms on each poll until the duel screen is launched.
		bubble.onWindowFocusChanged(true);
		snap(bubble, "duel-bubbles");
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return shadowOf(bubble).peekNextStartedActivity() != null;
		});
		return next(bubble, KOActivity.class);
	}

	/** Answers every question, the first `wrong` of them wrongly; returns the result screen. */
	static KOResult play(final KOActivity ko, int wrong) throws Exception {
		for (int q = 0; q < KOActivity.totalNum; q++) {
			final int index = q;
			// Both the shown index and lastindex must reach q, so each answer goes to the question
			// on screen and not to the previous one.
			waitFor(() -> ko.m_index == index && ko.lastindex == index);
			assertEquals((q + 1) + " of " + KOActivity.totalNum, ((TextView) ko.findViewById(R.id.progress_text)).getText().toString());
			if (q == 0) snap(ko, "duel-mode" + ko.mode);
			// For the first `wrong` questions it picks the option after the right one, wrapping at
			// 4: with destAnswer 3 it picks index 0. Every later question gets destAnswer itself.
			TextView pick = ko.list.get(q < wrong ? (ko.destAnswer + 1) % 4 : ko.destAnswer);
			touch(pick, MotionEvent.ACTION_DOWN);
			touch(pick, MotionEvent.ACTION_UP);
		}
		waitFor(() -> shadowOf(ko).peekNextStartedActivity() != null);
		// The result screen is built from the intent the duel started, taken off the queue here.
		return show(KOResult.class, shadowOf(ko).getNextStartedActivity());
	}

	@Test
	public void aChallengePutOutIsTakenUpPlayedAndDecided() throws Exception {
		Index_Activity sponsorHome = signInWithBook("13500000051", 20);
		String sponsor = AppPrefs.getInstance(sponsorHome).getUserId();
		KOActivity first = startDuel(sponsorHome, -1);
		assertEquals(1, first.mode);
		// The sponsor's energy reads 15 once the duel screen is open.
		assertEquals(15, UserSession.getInstance(first, sponsor).getPower());
		KOResult waiting = play(first, 0);
		assertEquals(View.VISIBLE, waiting.findViewById(R.id.relayout_draw).getVisibility());
		// With no wrong answers the sponsor scores 15. The draw layout is visible because nobody
		// has taken the challenge up yet.
		assertEquals("15", ((TextView) waiting.findViewById(R.id.text_usub)).getText().toString());
		snap(waiting, "duel-result-waiting");
		waiting.findViewById(R.id.text_share).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		// the sponsor puts the phone away; the taker signs in on it
		closeScreens();
		// The pause and idle let work left by the sponsor's screens run out before the taker signs
		// in.
		Thread.sleep(500);
		idle();
		Index_Activity takerHome = signInWithBook("13500000052", 20);
		View stale = takerHome.findViewById(R.id.challenges_item4);
		stale.setVisibility(View.VISIBLE); // as an earlier search with four challenges leaves it
		KOActivity second = startDuel(takerHome, 0);
		// Filling the challenge list must hide rows it does not use, including one left visible
		// from before.
		assertEquals(View.GONE, stale.getVisibility());
		assertEquals(2, second.mode);
		assertEquals("user0051", ((TextView) second.findViewById(R.id.txtTitle2)).getText().toString());
		// Two wrong answers leave the taker 13 against the sponsor's 15, so the lose layout shows.
		KOResult result = play(second, 2);
		assertEquals(View.VISIBLE, result.findViewById(R.id.relayout_lose).getVisibility());
		assertEquals("13", ((TextView) result.findViewById(R.id.text_usub)).getText().toString());
		assertEquals("15", ((TextView) result.findViewById(R.id.text_fsub)).getText().toString());
		assertTrue(((TextView) result.findViewById(R.id.text_result)).getText().toString().startsWith("对方获得10"));
		snap(result, "duel-result-lost");
	}

	@Test
	public void tooFewWordsCostNoEnergyAndBrokenRepliesEndTheDuelCalmly() throws Exception {
		Index_Activity home = signInWithBook("13500000055", 5);
		String userId = AppPrefs.getInstance(home).getUserId();
		// a challenge taken up by a user with five words to review
		AppPrefs.getInstance(home).setWordsCount(15);
		com.zenvenex.bean.KoUserinfo sponsor = new com.zenvenex.bean.KoUserinfo();
		sponsor.setCount(15);
		KOAnimation bubble = Robolectric.buildActivity(KOAnimation.class, new android.content.Intent().putExtra("kouserinfo", sponsor)).create().get();
		assertTrue(bubble.isFinishing());
		assertEquals("单词数量太少，你需要再加努力哦！", ShadowToast.getTextOfLatestToast());
		assertEquals(30, UserSession.getInstance(home, userId).getPower());
		// the duel screen opened without its word list closes
		KOActivity ko = Robolectric.buildActivity(KOActivity.class, new android.content.Intent()).create().get();
		assertTrue(ko.isFinishing());
		// replies without data, challenge or share texts show the message instead of crashing
		String expired = "{\"status\":9,\"msg\":\"登录已失效，请重新登录\"}";
		// Each callback gets a reply it cannot fully use: status 9 with a message, status 0 with
		// empty data, a challengeInfo holding only an id, and a bare msg. None of them may throw,
		// and the messages must end up as toasts.
		new KoUploadCallback(ko).onResult(expired);
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		new KoDefeatCallback(ko).onResult(expired);
		new KoUploadCallback(ko).onResult("{\"status\":0,\"data\":{}}");
		new KoDefeatCallback(ko).onResult("{\"status\":0,\"data\":{\"challengeInfo\":{\"id\":\"1\"}}}");
		new KoDefeatCallback(ko).onResult("{\"msg\":\"服务器忙，请稍后再试\"}");
		assertEquals("服务器忙，请稍后再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksToGiveUpOrGoOn() throws Exception {
		KOActivity ko = startDuel(signInWithBook("13500000053", 20), -1);
		ko.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals(ko.getString(R.string.back_k1), ((TextView) exit.findViewById(R.id.dailog_msg)).getText().toString());
		snap(exit.getWindow().getDecorView(), "duel-give-up");
		exit.findViewById(R.id.dialog_fail).performClick();
		assertFalse(exit.isShowing());
		assertFalse(ko.isFinishing());
		ko.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_back).performClick();
		idle();
		assertTrue(ko.isFinishing());
	}

	@Test
	public void comingBackAfterMoreThan155SecondsEndsTheRun() throws Exception {
		KOActivity ko = startDuel(signInWithBook("13500000054", 20), -1);
		assertFalse(ko.isFinishing());
		// The private start time is moved 156000 ms back, one second past the limit in the test's
		// name, so leaving and returning ends the run.
		org.robolectric.util.ReflectionHelpers.setField(ko, "starttime", System.currentTimeMillis() - 156000);
		leaveAndReturn(ko);
		assertTrue(ko.isFinishing());
	}
}
