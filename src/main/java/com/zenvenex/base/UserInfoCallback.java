/*
 * Receives the reply to the user-info submission that BookSyncTask posts; a non-null reply is
 * treated as a BaseModel.
 */
package com.zenvenex.base;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.register.callback.ResultCallback;

class UserInfoCallback implements ResultCallback {
	final BookSyncTask task;

	UserInfoCallback(BookSyncTask bookSyncTask) {
		this.task = bookSyncTask;
	}

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			BaseModel model = (BaseModel) obj;
			model.getStatus();
		}
	}
}
