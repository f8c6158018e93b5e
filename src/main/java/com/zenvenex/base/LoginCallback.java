/*
 * Handles a server reply holding the user's saved records. A BaseModel with status 0 and non-empty
 * data has its data string imported into the service's database. The mastered and total word
 * counts are then recounted into the UserSession for the login id, and RecordsLoadedTask starts on
 * a new thread. Replies that are null or whose text is "100" are skipped, and any exception ends
 * the handler without further steps.
 */
package com.zenvenex.base;

import android.os.Message;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.cache.UserSession;
import com.zenvenex.register.callback.ResultCallback;

class LoginCallback implements ResultCallback {
	final KOservice service;
	private final LoginInfo loginInfo;

	LoginCallback(KOservice service, LoginInfo loginInfo) {
		this.service = service;
		this.loginInfo = loginInfo;
	}

	@Override
	public void onResult(Object obj) {
		try {
			if (obj != null) {
				if (!obj.toString().equals("100")) {
					BaseModel model = (BaseModel) obj;
					System.gc();
					if (model.getStatus() == 0) {
						if (model.getData() != null
								&& model.getData().toString().length() > 0) {
							// The import comes before the recount, so both stored counts include
							// the rows just added.
							this.service.dbHelper.importRecords(
									this.service.database, model.getData()
											.toString());
							UserSession userSession=UserSession.getInstance(this.service.getApplicationContext(),this.loginInfo.getId());
							userSession.setHoldWordsCount(this.service.dbHelper
									.countMasteredWords(this.service.database));
							userSession.setWordsCount(this.service.dbHelper
									.countWords(this.service.database));
							new Thread(new RecordsLoadedTask(this)).start();
						}
					} else if (model.getMsg() != null
							&& model.getMsg().length() > 0) {
						new Message().obj = model.getMsg();
						return;
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
