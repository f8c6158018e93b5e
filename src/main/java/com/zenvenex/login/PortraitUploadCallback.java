/*
 * Reads the upload reply's text as JSON. A status of 0 with fileExtName stores that name in the
 * shared LoginInfo and in the activity's UserSession, then sends message 0 to the activity's
 * handler. Every other outcome, including a null reply or unparsable text, only closes the loading
 * dialog.
 */
package com.zenvenex.login;

import com.zenvenex.bean.LoginInfo;
import com.zenvenex.register.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理头像上传结果，成功时保存头像名称
 * 
 */
class PortraitUploadCallback implements ResultCallback {
	final PortraitUploadThread uploadThread;
	private final LoginInfo loginInfo;

	PortraitUploadCallback(PortraitUploadThread uploadThread,
			LoginInfo loginInfo) {
		this.uploadThread = uploadThread;
		this.loginInfo = loginInfo;
	}

	@Override
	public void onResult(Object object) {
		if (object != null) {
			try {
				JSONObject json = new JSONObject(object.toString());
				if (json == null || !json.has("status") || json.getInt("status") != 0) {
					uploadThread.activity.dismissLoading();
					return;
				}
				System.out.println("qq头像上传成功");
				if (json.has("fileExtName")) {
					loginInfo.setPortrait_name(json.getString("fileExtName"));
					uploadThread.activity.userRecord.setPortraitName(loginInfo.getPortrait_name());
					// Message 0 goes to the activity's ThirdPartyLoginHandler; nothing in this
					// class calls loginSuccessDo.
					uploadThread.activity.handler.sendEmptyMessage(0);
					System.out.println("qq头像有fileExtName这个字段");
				} else {
					uploadThread.activity.dismissLoading();
					System.out.println("qq头像没没没没没没没有fileExtName这个字段");
				}
			} catch (JSONException e) {
				uploadThread.activity.dismissLoading();
				e.printStackTrace();
			}
		} else {
			uploadThread.activity.dismissLoading();
		}

	}
}
