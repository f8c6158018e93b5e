/*
 * Handles replies to postMap by handing the raw body to the callback without parsing it. A status
 * of 9 is therefore not handled here. On failure it counts the failure in AppPrefs, shows a toast
 * only on the first failure of a run, and passes null to the callback.
 */
package com.zenvenex.base;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenvenex.R;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.register.callback.ResultCallback;

class StringResponseHandler extends RequestCallBack<String> {
	
	final HttpRequester owner;
	private final ResultCallback callback;
	
	StringResponseHandler(HttpRequester requester, ResultCallback resultcallback) {
		super();
		this.owner = requester;
		this.callback = resultcallback;
	}

	public void onFailure(HttpException error, String content) {

		// failCount is the count before this failure; storing failCount + 1 below leaves 3 after
		// three failures.
		int failCount = AppPrefs.getInstance(owner.context).getAndIncrementNewWorkFailCount();
		if (failCount == 0) {// just prompt once
			Toast.makeText(owner.context, owner.context.getString(R.string.kocard_net_work_error), Toast.LENGTH_LONG).show();
		}
		AppPrefs.getInstance(owner.context).setNewWorkFailCount(failCount + 1);
		if (callback != null)
			callback.onResult(null);
	}

	public void onSuccess(ResponseInfo<String> response) {
		// Any success resets the counter, so the next failure shows a toast again.
		AppPrefs.getInstance(owner.context).setNewWorkFailCount(0);

			if (callback != null) {
				callback.onResult(response.result);
			}
	}
}
