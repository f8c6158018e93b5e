/*
 * Registers a new number and resets a password end to end through the screens, reading each
 * verification code from the in-process server. It also checks the server's refusals for a taken
 * number and an unknown one.
 */
package com.zenvenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvenex.kowords.R;
import com.zenvenex.login.ForgetPassword2Activity;
import com.zenvenex.login.ForgetPasswordActivity;
import com.zenvenex.register.RegisterActivityFirst;
import com.zenvenex.register.RegisterActivitySecond;
import com.zenvenex.userInfo.ChangeMaterial;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration and password reset, each with the code the stand-in sends. */
public class SignUpTest extends AppTest {
	@Test
	public void registrationSendsACodeCreatesTheUserAndSignsIn() throws Exception {
		// Registration ends in a sign-in, which needs the phone state set up.
		grantPhoneState();
		final RegisterActivityFirst first = show(RegisterActivityFirst.class, null);
		((EditText) first.findViewById(R.id.username)).setText("13900000021");
		// Entering a phone number alone enables the register button.
		assertTrue(first.findViewById(R.id.btn_regist).isEnabled());
		snap(first, "register-1");
		first.findViewById(R.id.btn_regist).performClick();
		// Waits for the confirm dialog, recognised by its submit view.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
		snap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "register-confirm");
		ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
		waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		// Built directly rather than with show(), so it is destroyed by hand at the end.
		ActivityController<RegisterActivitySecond> controller = Robolectric.buildActivity(RegisterActivitySecond.class, shadowOf(first).getNextStartedActivity()).setup();
		final RegisterActivitySecond second = controller.get();
		// The countdown has started once the seconds text appears.
		waitFor(() -> ((TextView) second.findViewById(R.id.showtime)).getText().toString().contains("秒"));
		((EditText) second.findViewById(R.id.password)).setText("secret21");
		((EditText) second.findViewById(R.id.code)).setText(server.lastCode("register", "13900000021"));
		snap(second, "register-2");
		second.findViewById(R.id.btn_regist).performClick();
		waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
		Intent next = shadowOf(second).getNextStartedActivity();
		assertEquals(ChangeMaterial.class.getName(), next.getComponent().getClassName());
		// Registration opens book choice with pageFlag 1, unlike sign-in's 2.
		assertEquals(1, next.getIntExtra("pageFlag", 0));
		// Destroyed here because closeScreens only closes screens opened with show().
		controller.pause().stop().destroy();
	}

	@Test
	public void registeredNumberGetsTheServersMessage() throws Exception {
		seedUser("13900000022", "secret22");
		RegisterActivityFirst first = show(RegisterActivityFirst.class, null);
		((EditText) first.findViewById(R.id.username)).setText("13900000022");
		first.findViewById(R.id.btn_regist).performClick();
		// The toast carries the server's message for an already registered number.
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void passwordResetWithTheCodeSignsInWithTheNewPassword() throws Exception {
		String phone = seedUser("13900000023", "oldpass1");
		grantPhoneState();
		// The phone number is handed over in the phoneNumber_ extra.
		final ForgetPasswordActivity first = Robolectric.buildActivity(ForgetPasswordActivity.class,
				new Intent().putExtra("phoneNumber_", phone)).setup().get();
		snap(first, "reset-1");
		// Asks for a reset code, and a confirm dialog follows.
		first.findViewById(R.id.nextButton).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_no) != null);
		snap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "reset-confirm");
		// In this dialog, custom_dialog_no is the view that goes on.
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_no).performClick();
		waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		// Built from the intent the first screen started.
		final ForgetPassword2Activity second = show(ForgetPassword2Activity.class, shadowOf(first).getNextStartedActivity());
		((EditText) second.findViewById(R.id.verifyCodeInput)).setText(server.lastCode("reset", phone));
		((EditText) second.findViewById(R.id.passwordInput)).setText("short");
		// A five-character password keeps the button disabled.
		assertFalse(second.findViewById(R.id.verifyCodeButton).isEnabled());
		((EditText) second.findViewById(R.id.passwordInput)).setText("newpass1");
		// Eight characters plus the code enable it.
		assertTrue(second.findViewById(R.id.verifyCodeButton).isEnabled());
		snap(second, "reset-2");
		second.findViewById(R.id.verifyCodeButton).performClick();
		waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
		// A reset ends on book choice, signed in.
		assertEquals(ChangeMaterial.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		// Signing in again from scratch with the new password also works.
		assertEquals(ChangeMaterial.class.getName(), signIn(phone, "newpass1").getComponent().getClassName());
	}

	@Test
	public void unregisteredNumberCannotBeReset() throws Exception {
		ForgetPasswordActivity first = Robolectric.buildActivity(ForgetPasswordActivity.class,
				new Intent().putExtra("phoneNumber_", "13900000024")).setup().get();
		// The number was never seeded, so the server refuses the reset with its own message.
		first.findViewById(R.id.nextButton).performClick();
		waitFor(() -> "帐号未注册，请核对。".equals(ShadowToast.getTextOfLatestToast()));
	}
}
