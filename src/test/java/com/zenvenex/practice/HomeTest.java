/*
 * Exercises the home screen for a signed-in user. It checks the labels filled from the session,
 * the rules that allow or block a duel, and the stats circle on the first page. It also checks the
 * duel results list on the second page and the buttons that lead elsewhere. Tests that need server
 * state build it through server.route before signing in, so home's first fetch already sees it.
 */
package com.zenvenex.practice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenvenex.AppTest;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.UserSession;
import com.zenvenex.kowords.R;
import com.zenvenex.login.LoginActivity;
import com.zenvenex.userInfo.AchievementActivity;
import com.zenvenex.userInfo.ChangeMaterial;
import com.zenvenex.userInfo.UserInfoActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeTest extends AppTest {
	@Test
	public void homeShowsTheBookAndGatesTheDuel() throws Exception {
		Index_Activity home = signInWithBook("13700000031", 15);
		assertEquals("初中核心词汇", text(home, R.id.status));
		assertEquals("user0031", text(home, R.id.nickname));
		assertEquals("开始战斗吧", text(home, R.id.pkstatus));
		// With 15 mastered words and the starting energy the duel is allowed. Dropping power to 3
		// and calling onResume again shows the gate is checked anew on each resume.
		assertTrue(home.canStartBattle);
		String userId = AppPrefs.getInstance(home).getUserId();
		assertEquals(15, UserSession.getInstance(home, userId).getHoldWordsCount());
		UserSession.getInstance(home, userId).setPower(3);
		home.onResume();
		assertEquals("能量点不足哦", text(home, R.id.pkstatus));
		assertFalse(home.canStartBattle);
	}

	@Test
	public void tooFewMasteredWordsBlockTheDuel() throws Exception {
		Index_Activity home = signInWithBook("13700000032", 3);
		// Three mastered words fall short of the 15 the message asks for, so the word count alone
		// blocks the duel.
		assertEquals("炼会15词再战", text(home, R.id.pkstatus));
		assertFalse(home.canStartBattle);
	}

	@Test
	public void theStatsCircleCyclesOnEachTouch() throws Exception {
		Index_Activity home = signInWithBook("13700000033", 0);
		Fragment1 stats = ReflectionHelpers.getField(home, "firstFragment");
		TextView label = (TextView) stats.getView().findViewById(R.id.labelText);
		String[] expected = { "单词数", "胜率", "斗词币", "能量点" };
		// Each touch down on the cover advances the label one step. Four touches pass the four
		// labels in turn, so the expected array must follow the app's own cycle.
		for (String next : expected) {
			stats.getView().findViewById(R.id.circleCover).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			idle();
			assertTrue(label.getText().toString(), label.getText().toString().startsWith(next));
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void duelResultsListOpensAResultAndRemovesItOnReturn() throws Exception {
		// the challenge is decided before the app starts, so that no earlier fetch of the list lands after it
		Map<String, Object> me = serverSession(seedUser("13700000034", "secret1"), "secret1");
		seedUser("13700000035", "secret1");
		Map<String, Object> other = serverSession("13700000035", "secret1");
		// The first user puts out a challenge with 10 right in 40000 ms. The second takes it up
		// and finishes with 12 right in 30000 ms, so the challenge is decided before the first
		// user's list is fetched.
		me.put("right", "10");
		me.put("millisecond", "40000");
		Map<String, Object> reply = (Map<String, Object>) server.route("/API/challenge/putOut", me);
		String id = (String) ((Map<String, Object>) ((Map<String, Object>) reply.get("data")).get("challengeInfo")).get("id");
		other.put("id", id);
		server.route("/API/challenge/takeUp", other);
		other.put("right", "12");
		other.put("millisecond", "30000");
		server.route("/API/challenge/finish", other);
		Index_Activity home = signInWithBook("13700000034", 0);
		final Fragment2 results = ReflectionHelpers.getField(home, "secondFragment");
		waitFor(() -> results.mList_display.getAdapter().getCount() == 1);
		((android.support.v4.view.ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1, false);
		snap(home, "home-results");
		// Clicking the single row must open KOResult for that challenge.
		shadowOf(results.mList_display).performItemClick(0);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(com.zenvenex.ko.KOResult.class.getName(), open.getComponent().getClassName());
		// The return from the result screen is delivered by hand, with request code 200 and result
		// 0. Afterwards the static notifyList must be empty and the blank text shown.
		results.onActivityResult(200, 0, null);
		final TextView blank = (TextView) results.getView().findViewById(R.id.tv_blank);
		waitFor(() -> Fragment2.notifyList.isEmpty() && "暂时还没有通知哟".equals(blank.getText().toString()));
	}

	@Test
	public void buttonsOpenProfileAchievementsOrSignInAndBackTwiceExits() throws Exception {
		// Signed out, the setting button leads to sign-in; signed in, the same button leads to the
		// profile.
		Index_Activity out = show(Index_Activity.class, null);
		out.findViewById(R.id.setting).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
		Index_Activity home = signInWithBook("13700000036", 40);
		home.findViewById(R.id.setting).performClick();
		assertEquals(UserInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.achievements).performClick();
		assertEquals(AchievementActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// With all 40 words of the book mastered, the start button opens a dialog instead of
		// practice. Confirming it opens ChangeMaterial with pageFlag 2.
		home.findViewById(R.id.btnStartPractice).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		Dialog restart = ShadowDialog.getLatestDialog();
		snap(restart.getWindow().getDecorView(), "home-book-done");
		restart.findViewById(R.id.delete_word_sheet_confirm).performClick();
		Intent books = shadowOf(home).getNextStartedActivity();
		assertEquals(ChangeMaterial.class.getName(), books.getComponent().getClassName());
		assertEquals(2, books.getIntExtra("pageFlag", 0));
		// The first back only warns with a toast; the second finishes the home screen.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(home.isFinishing());
	}
}
