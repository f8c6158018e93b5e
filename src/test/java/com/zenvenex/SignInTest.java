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
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_mobileEdit)).setText(phone);
		assertTrue(login.findViewById(R.id.loginButton).isEnabled());
		((EditText) login.findViewById(R.id.login_passwordEdit)).setText("secret1");
		login.findViewById(R.id.loginButton).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ChangeMaterial.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("pageFlag", 0));
		KOApplication app = (KOApplication) RuntimeEnvironment.getApplication();
		assertEquals(AppPrefs.getInstance(app).getUserId(), app.getLoginInfo().getId());
		assertNotNull(app.getLoginInfo().getToken());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		String phone = seedUser("13800000002", "secret2");
		grantPhoneState();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_mobileEdit)).setText(phone);
		((EditText) login.findViewById(R.id.login_passwordEdit)).setText("wrong12");
		login.findViewById(R.id.loginButton).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(login.findViewById(R.id.loginButton).isEnabled());
	}
}
