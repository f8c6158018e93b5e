/*
 * Feeds the portrait upload callback a refusal and a non-JSON reply, and checks that the login
 * screen's loading dialog is hidden after each.
 */
package com.zenvenex.login;

import static org.junit.Assert.*;

import com.zenvenex.AppTest;
import com.zenvenex.bean.LoginInfo;

import org.junit.Test;

public class PortraitUploadTest extends AppTest {
	@Test
	public void aRefusedOrUnreadableUploadEndsTheWait() throws Exception {
		LoginActivity login = show(LoginActivity.class, null);
		LoginInfo info = new LoginInfo();
		for (String reply : new String[] { "{\"status\":-1,\"msg\":\"没有收到图片\"}", "<html>" }) {
			// The dialog is shown again each round, so each reply is judged on its own.
			login.loadingDialog.show();
			new PortraitUploadCallback(new PortraitUploadThread(login, null, info, "1"), info).onResult(reply);
			assertFalse(reply, login.loadingDialog.isShowing());
		}
	}
}
