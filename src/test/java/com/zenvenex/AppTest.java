/*
 * Base for Robolectric tests that drive the app's real screens against an in-process KoServer,
 * which is shared by every test class in the JVM. Before each test, freshProcessOnWifi resets the
 * app's static state and reports Wi-Fi. Helpers then seed users straight at the server, sign in
 * through the UI and open screens with show(), which records each controller. After each test,
 * closeScreens destroys those screens, waits for app threads to finish and fails if the server saw
 * credentials in clear.
 */
package com.zenvenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.KoServer;

/** Starts the backend stand-in in-process, as the host, and waits for the app's main thread. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
public abstract class AppTest {
	/**
	 * Static, so it outlives each class; the null check below means only the first class to run
	 * starts it, and later classes reuse it along with its data.
	 */
	protected static KoServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = KoServer.start();
		}
	}

	/** The host's part: a fresh app process (static state from the last test dropped) on Wi-Fi. */
	@org.junit.Before
	public void freshProcessOnWifi() throws Exception {
		// Lets work still queued from the previous test arrive and run before the state below is
		// reset.
		Thread.sleep(300);
		idle();
		// Emptied so that the check in closeScreens sees only this test's requests.
		server.clearCredentials.clear();
		((com.zenvenex.login.KOApplication) org.robolectric.RuntimeEnvironment.getApplication()).setLoginInfo(null);
		// Drops the cached database instance by setting its private static field through
		// reflection.
		org.robolectric.util.ReflectionHelpers.setStaticField(com.zenvenex.db.WordDatabase.class, "wordDatabase", null);
		com.zenvenex.db.WordDatabase.appContext = null;
		// These statics survive between tests in one process, so each is set back to the same
		// starting value.
		com.zenvenex.login.KOApplication.medalWords = new java.util.HashMap<String, com.zenvenex.bean.MedalWordIds>();
		com.zenvenex.login.KOApplication.cacheVersion = 0;
		com.zenvenex.login.KOApplication.cacheFlag = 0;
		com.zenvenex.login.KOApplication.isInitialized = true;
		com.zenvenex.login.KOApplication.rowCount = 15;
		com.zenvenex.login.KOApplication.columnCount = 15;
		// Builds a connected Wi-Fi NetworkInfo; the factory takes no type name, so mTypeName is
		// set by reflection for getTypeName().
		android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
		org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** Registers a user at the stand-in, as an earlier install would have; returns its phone. */
	protected static String seedUser(String mobile, String password) throws Exception {
		java.util.Map<String, Object> p = new java.util.HashMap<String, Object>();
		p.put("mobile", mobile);
		server.route("/API/reg/getCode", p);
		p.put("code", server.lastCode("register", mobile));
		// Stored hashed with the app's CommonUtil.md5, the same form serverSession signs in with.
		p.put("password", com.zenvenex.cache.CommonUtil.md5(password));
		// substring(7) takes the last four digits of an 11-digit number, so 13800000011 gives
		// user0011.
		p.put("userName", "user" + mobile.substring(7));
		server.route("/API/reg/submitInfo", p);
		return mobile;
	}

	/** The host's part for a sign-in: the phone-state permission and a device id. */
	protected static void grantPhoneState() {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	/** Signs in through the app's login screen and returns the screen it opens. */
	protected static Intent signIn(String mobile, String password) throws Exception {
		grantPhoneState();
		final com.zenvenex.login.LoginActivity login = show(com.zenvenex.login.LoginActivity.class, null);
		((android.widget.EditText) login.findViewById(com.zenvenex.kowords.R.id.login_mobileEdit)).setText(mobile);
		((android.widget.EditText) login.findViewById(com.zenvenex.kowords.R.id.login_passwordEdit)).setText(password);
		login.findViewById(com.zenvenex.kowords.R.id.loginButton).performClick();
		// peek leaves the intent queued so that the get below can take it; showing the next screen
		// is left to the caller.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	/** Signs in at the stand-in alone and returns the token and user id the app would send. */
	@SuppressWarnings("unchecked")
	protected static java.util.Map<String, Object> serverSession(String mobile, String password) throws Exception {
		java.util.Map<String, Object> p = new java.util.HashMap<String, Object>();
		p.put("mobile", mobile);
		p.put("password", com.zenvenex.cache.CommonUtil.md5(password));
		// Unwraps data.userInfo from the login reply; any other shape throws a ClassCastException
		// or NullPointerException here.
		java.util.Map<String, Object> info = (java.util.Map<String, Object>) ((java.util.Map<String, Object>) ((java.util.Map<String, Object>) server.route("/API/login", p)).get("data")).get("userInfo");
		java.util.Map<String, Object> session = new java.util.HashMap<String, Object>();
		session.put("token", info.get("token"));
		session.put("userId", info.get("id"));
		return session;
	}

	/**
	 * Registers a user with the first words of book 1 already mastered on another device, signs
	 * in through the app, picks book 1 and returns the home screen.
	 */
	protected static com.zenvenex.practice.Index_Activity signInWithBook(String mobile, int mastered, int... learning) throws Exception {
		seedUser(mobile, "secret1");
		java.util.Map<String, Object> p = serverSession(mobile, "secret1");
		StringBuilder data = new StringBuilder();
		// Records are stamped 24 hours (86400000 ms) in the past.
		long now = System.currentTimeMillis() - 86400000L;
		for (int i = 0; i < mastered; i++) {
			// binarySearch needs learning sorted ascending; ids found in it get degree 10 and the
			// rest get 30.
			int degree = java.util.Arrays.binarySearch(learning, 101 + i) >= 0 ? 10 : 30;
			// Writes one record per word id, counting up from 101, and each record ends with a
			// backslash and the letter n, not a newline. With mastered=2 and learning={102}, this
			// gives 101|30|1|0|t|t|0|0 then 102|10|1|0|t|t|0|0, where t is the timestamp.
			data.append(101 + i).append('|').append(degree).append("|1|0|").append(now).append('|').append(now).append("|0|0\\n");
		}
		p.put("bookId", "1");
		p.put("data", data.toString());
		server.route("/API/sync/submitWords", p);
		Intent intent = signIn(mobile, "secret1");
		final Activity books = show(com.zenvenex.userInfo.ChangeMaterial.class, intent);
		final android.widget.ListView list = (android.widget.ListView) books.findViewById(com.zenvenex.kowords.R.id.books);
		// Waits until the book list has at least one row; row 0 is then picked.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		shadowOf(list).performItemClick(0);
		waitFor(() -> shadowOf(books).peekNextStartedActivity() != null);
		// Fails unless the pick started Index_Activity.
		com.zenvenex.practice.Index_Activity home = next(books, com.zenvenex.practice.Index_Activity.class);
		idle();
		return home;
	}

	/** Runs the main thread until the condition holds (HTTP replies arrive from other threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls for up to 30 seconds, running the main looper before each check so that replies
		// posted from HTTP threads get handled; each miss sleeps 20 ms.
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity the given one started, built and shown. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when nothing was started or another class was started; a null intent prints as
		// null in the message.
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		return show(type, intent);
	}

	/**
	 * Every controller made by show(), kept until closeScreens destroys them and clears the list.
	 */
	private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> shown = new java.util.ArrayList<org.robolectric.android.controller.ActivityController<?>>();

	/** Builds and shows a screen; it is closed after the test, so its timers and threads stop. */
	protected static <T extends Activity> T show(Class<T> type, Intent intent) {
		// setup() creates, starts and resumes the screen and makes its window visible, so views
		// are laid out and clickable.
		org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		shown.add(controller);
		return controller.get();
	}

	/** The user leaves a shown screen and comes back to it. */
	protected static void leaveAndReturn(Activity activity) {
		// Only screens opened with show() are found here; others are left as they are.
		for (org.robolectric.android.controller.ActivityController<?> controller : shown) {
			if (controller.get() == activity) {
				controller.pause().stop().restart().start().resume();
			}
		}
	}

	@org.junit.After
	public void closeScreens() throws Exception {
		// Fragment2.fromPause is a static that would outlive this test, so it is reset by class
		// name through reflection.
		org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.zenvenex.practice.Fragment2"), "fromPause", false);
		for (org.robolectric.android.controller.ActivityController<?> controller : shown) {
			// Each screen is torn down on its own, and a failure is swallowed so the rest still
			// close.
			try {
				controller.pause().stop().destroy();
			} catch (Throwable ignored) {
				// a screen that already finished, or whose teardown the app never expected
			}
		}
		shown.clear();
		// the app's own background work of this test ends before the next test starts
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			idle();
			boolean busy = false;
			for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
				String trace = java.util.Arrays.toString(thread.getValue());
				// A thread other than the current one counts as busy when its stack runs app or
				// xUtils code. Stacks that mention Looper.loop, CountdownThread or AppTest are
				// excluded.
				busy |= thread.getKey() != Thread.currentThread() && (trace.contains("com.zenvenex.") || trace.contains("com.lidroid.xutils."))
						&& !trace.contains("Looper.loop") && !trace.contains("CountdownThread") && !trace.contains("AppTest");
			}
			if (!busy) {
				break;
			}
		}
		// Fails the test if the server recorded credentials sent in clear; the message lists them.
		org.junit.Assert.assertTrue("credentials sent in clear to " + server.clearCredentials, server.clearCredentials.isEmpty());
	}

	/** The text a screen shows in one of its views. */
	protected static String text(Activity a, int id) {
		return ((android.widget.TextView) a.findViewById(id)).getText().toString();
	}

	/** Saves what the activity shows as target/screens/NAME.png. */
	protected static void snap(Activity activity, String name) throws Exception {
		snap(activity.getWindow().getDecorView(), name);
	}

	/** Saves what a window's root view, such as a dialog's or a popup's, shows as target/screens/NAME.png. */
	protected static void snap(View root, String name) throws Exception {
		// Runs queued main-thread work first so the capture shows its results; the class's NATIVE
		// graphics mode makes the drawing produce real pixels.
		idle();
		// createBitmap rejects a zero size, so an unmeasured view still yields a 1×1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
