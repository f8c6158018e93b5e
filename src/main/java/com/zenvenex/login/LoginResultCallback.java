/*
 * Handles the phone login reply. Status 0 passes the MyInfoData payload to handleLoginData without
 * a portrait upload. A null reply or any other status re-enables the login button, and non-zero
 * statuses also toast the server message.
 */
package com.zenvenex.login;

import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.register.callback.ResultCallback;

class LoginResultCallback implements ResultCallback {
	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object resultEntityData) {
		if (resultEntityData == null) {
			activity.loginButton.setEnabled(true);
			return;
		}
		BaseModel result = (BaseModel) resultEntityData;
		if (result.getStatus() == 0) {
			activity.handleLoginData((MyInfoData) result.getData(), false);
		} else {
			Toast.makeText(activity.getApplicationContext(), result.getMsg(),
					Toast.LENGTH_SHORT).show();
			activity.loginButton.setEnabled(true);
		}
	}
}
