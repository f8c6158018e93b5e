/*
 * Drives a fresh start through its screens in launch order. The splash starts the guide with no
 * input, the guide's pager is moved to its last page, and a tap there opens home. Each next call
 * takes the activity the previous screen started.
 */
package com.zenvenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.zenvenex.kowords.R;
import com.zenvenex.load.LauncherActivity;
import com.zenvenex.login.StartActivity;
import com.zenvenex.practice.Index_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's own start on a fresh install: splash, the three-page guide, then home signed out. */
public class StartTest extends AppTest {
	@Test
	public void freshInstallShowsSplashGuideThenHome() throws Exception {
		final Activity splash = show(StartActivity.class, null);
		snap(splash, "1-splash");
		// The splash starts the guide by itself, so the test waits for that launch instead of
		// clicking anything.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity guide = next(splash, LauncherActivity.class);
		snap(guide, "2-guide");
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
		// Index 2 is the third of the three pages, set without animation. The following check
		// expects the third dot to be drawn wider than the first.
		pager.setCurrentItem(2, false);
		idle();
		assertTrue(guide.findViewById(R.id.dotThird).getLayoutParams().width > guide.findViewById(R.id.dotFirst).getLayoutParams().width);
		snap(guide, "3-guide-last-page");
		guide.findViewById(R.id.Item_IdeaverseImage1).performClick();
		Activity home = next(guide, Index_Activity.class);
		snap(home, "4-home");
		assertTrue(guide.isFinishing());
	}
}
