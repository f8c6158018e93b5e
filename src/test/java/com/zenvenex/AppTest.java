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
	protected static KoServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = KoServer.start();
		}
	}

	/** The host's part: the device is on Wi-Fi. */
	@org.junit.Before
	public void onWifi() {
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
		p.put("password", com.zenvenex.cache.CommonUtil.md5(password));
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
		final com.zenvenex.login.LoginActivity login = Robolectric.buildActivity(com.zenvenex.login.LoginActivity.class).setup().get();
		((android.widget.EditText) login.findViewById(com.zenvenex.kowords.R.id.login_mobileEdit)).setText(mobile);
		((android.widget.EditText) login.findViewById(com.zenvenex.kowords.R.id.login_passwordEdit)).setText(password);
		login.findViewById(com.zenvenex.kowords.R.id.loginButton).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	/** Runs the main thread until the condition holds (HTTP replies arrive from other threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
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
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Saves what the activity shows as target/screens/NAME.png. */
	protected static void snap(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
