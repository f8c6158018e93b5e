/*
 * Covers sign-in by phone and with a wrong password, through the two third-party buttons, and by
 * rebuilding a saved user at application start. It also covers the WeChat entry screen and the
 * exit broadcast, all against the in-process server.
 */
package com.zenvenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.kowords.R;
import com.zenvenex.login.KOApplication;
import com.zenvenex.login.LoginActivity;
import com.zenvenex.userInfo.ChangeMaterial;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
	@Test
	public void phoneSignInReachesTheServerAndOpensBookChoice() throws Exception {
		String phone = seedUser("13800000001", "secret1");
		grantPhoneState();
		final LoginActivity login = show(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.login_mobileEdit)).setText(phone);
		// The login button is enabled as soon as a phone number is entered, before any password.
		assertTrue(login.findViewById(R.id.loginButton).isEnabled());
		((EditText) login.findViewById(R.id.login_passwordEdit)).setText("secret1");
		snap(login, "sign-in");
		login.findViewById(R.id.loginButton).performClick();
		// Waits for the login reply to start the next screen.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ChangeMaterial.class.getName(), next.getComponent().getClassName());
		// Sign-in opens book choice with pageFlag 2, while registration uses 1.
		assertEquals(2, next.getIntExtra("pageFlag", 0));
		KOApplication app = (KOApplication) RuntimeEnvironment.getApplication();
		// The stored user id and the in-memory login info must agree, and a token must be present.
		assertEquals(AppPrefs.getInstance(app).getUserId(), app.getLoginInfo().getId());
		assertNotNull(app.getLoginInfo().getToken());
	}

	@Test
	public void aPhoneWithoutADeviceIdOrWlanAddressStillSignsIn() throws Exception {
		String phone = seedUser("13800000004", "secret4");
		grantPhoneState();
		// Overrides the id that grantPhoneState set, leaving no device id.
		shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId(null);
		final LoginActivity login = show(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.login_mobileEdit)).setText(phone);
		((EditText) login.findViewById(R.id.login_passwordEdit)).setText("secret4");
		login.findViewById(R.id.loginButton).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(ChangeMaterial.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		String phone = seedUser("13800000002", "secret2");
		grantPhoneState();
		final LoginActivity login = show(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.login_mobileEdit)).setText(phone);
		((EditText) login.findViewById(R.id.login_passwordEdit)).setText("wrong12");
		login.findViewById(R.id.loginButton).performClick();
		// The toast text comes from the server's reply.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The button is usable again after the failure.
		assertTrue(login.findViewById(R.id.loginButton).isEnabled());
	}

	@Test
	public void qqSignInOfANewUserUploadsTheAvatarThenOpensBookChoice() throws Exception {
		grantPhoneState();
		// The directory named by PathConfig.rootDir is made before the flow runs.
		new java.io.File(com.zenvenex.cache.PathConfig.rootDir).mkdirs();
		final LoginActivity login = show(LoginActivity.class, null);
		// This test's sign-in starts from the wenxinLayout view.
		login.findViewById(R.id.wenxinLayout).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(ChangeMaterial.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		KOApplication app = (KOApplication) RuntimeEnvironment.getApplication();
		// The saved portrait name must exist, and the server must answer its image path with a
		// non-null reply.
		String portrait = com.zenvenex.cache.UserSession.getInstance(app, app.getLoginInfo().getId()).getPortraitName();
		assertNotNull(portrait);
		assertNotNull(server.route("/images/portrait/" + portrait, new java.util.HashMap<String, Object>()));
	}

	@Test
	public void weChatSignInTwiceKeepsOneAccount() throws Exception {
		grantPhoneState();
		new java.io.File(com.zenvenex.cache.PathConfig.rootDir).mkdirs();
		String first = null;
		// Runs two rounds, each on a new login screen; the second account id must match the first.
		for (int i = 0; i < 2; i++) {
			final LoginActivity login = show(LoginActivity.class, null);
			// Both rounds press weiboLayout.
			login.findViewById(R.id.weiboLayout).performClick();
			waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
			String id = ((KOApplication) RuntimeEnvironment.getApplication()).getLoginInfo().getId();
			assertTrue(first == null || first.equals(id));
			first = id;
		}
	}

	@Test
	public void startRebuildsTheSignedInUserOrSignsOutWithoutABook() throws Exception {
		signIn(seedUser("13800000003", "secret3"), "secret3");
		KOApplication app = (KOApplication) RuntimeEnvironment.getApplication();
		String userId = app.getLoginInfo().getId();
		String token = app.getLoginInfo().getToken();
		// With a book stored, a restart rebuilds the login info with the same token.
		com.zenvenex.cache.UserSession.getInstance(app, userId).setCurrMaterialId("1");
		app.setLoginInfo(null);
		// Calls onCreate again on the same application object to act as a fresh start.
		app.onCreate();
		assertEquals(token, app.getLoginInfo().getToken());
		// Without a book, a restart signs out: the stored user id is cleared, possibly only after
		// the looper runs, and no login info remains.
		com.zenvenex.cache.UserSession.getInstance(app, userId).setCurrMaterialId(null);
		app.setLoginInfo(null);
		app.onCreate();
		waitFor(() -> android.text.TextUtils.isEmpty(AppPrefs.getInstance(app).getUserId()));
		assertNull(app.getLoginInfo());
	}

	@Test
	public void weChatCallsTheAppAndExitClosesItsScreens() throws Exception {
		// Built without show(), so closeScreens does not close this screen; its extInfo extra
		// appears as a toast.
		Robolectric.buildActivity(com.zenvenex.kowords.wxapi.WXEntryActivity.class, new Intent().putExtra("extInfo", "hello")).setup();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		com.zenvenex.kowords.wxapi.WXEntryActivity entry = show(com.zenvenex.kowords.wxapi.WXEntryActivity.class, null);
		// Without extras, the entry screen starts StartActivity.
		assertEquals(com.zenvenex.login.StartActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		LoginActivity login = show(LoginActivity.class, null);
		// The APPEXIT broadcast finishes open screens such as login once the looper runs.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("APPEXIT"));
		idle();
		assertTrue(login.isFinishing());
	}
}
