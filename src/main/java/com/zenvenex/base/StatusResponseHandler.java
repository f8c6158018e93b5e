/*
 * Handles replies to postBody; failures are counted and toasted as in the sibling handlers.
 * Statuses -1 and 1 toast the server's "msg" and then still continue to parsing. Status 9 answers
 * the callback, shows a toast, logs out and returns. Every other status is parsed the same way as
 * success: as the raw body for a String model, or else as BaseModel<modelClass>. A reply without
 * "status" throws and yields null.
 */
package com.zenvenex.base;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenvenex.R;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.login.KOApplication;
import com.zenvenex.register.callback.ResultCallback;
import com.zenvenex.userInfo.UserInfoActivity;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

class StatusResponseHandler extends RequestCallBack<String> {
	
	final HttpRequester owner;
	private final ResultCallback callback;
	private final Class modelClass;
	
	StatusResponseHandler(HttpRequester requester, ResultCallback resultcallback, Class clazz) {
		super();
		this.owner = requester;
		this.callback = resultcallback;
		this.modelClass = clazz;
	}

	public void onFailure(HttpException error, String content) {

		// failCount is the count before this failure; storing failCount + 1 below means only the
		// first failure of a run shows a toast.
		int failCount = AppPrefs.getInstance(owner.context).getAndIncrementNewWorkFailCount();
		if (failCount == 0) {// just prompt once
			Toast.makeText(owner.context, owner.context.getString(R.string.kocard_net_work_error), Toast.LENGTH_LONG).show();
		}
		AppPrefs.getInstance(owner.context).setNewWorkFailCount(failCount + 1);
		if (callback != null)
			callback.onResult(null);
	}

	public void onSuccess(ResponseInfo<String> response) {
		System.out.println(response.result);
		AppPrefs.getInstance(owner.context).setNewWorkFailCount(0);

		try {
			JSONObject result = new JSONObject(response.result);
			int status = result.getInt("status");
			switch (status) {
			case -1:
				String errorString = result.getString("msg");
				Toast.makeText(owner.context, errorString, Toast.LENGTH_SHORT).show();
				// break leaves only the switch, so the callback is still called with the parsed
				// body after the toast.
				break;
			case 1:
				String accountExistError = result.getString("msg");
				Toast.makeText(owner.context, accountExistError, Toast.LENGTH_SHORT).show();
				break;
			case 9:
				// After login the callback gets null; before KOApplication.isInitialized it gets
				// "100".
				if (callback != null)
					if (KOApplication.isInitialized) {
						callback.onResult(null);
					} else {
						callback.onResult("100");
					}
				Toast.makeText(owner.context, owner.context.getString(R.string.change_user_login), Toast.LENGTH_SHORT).show();
				UserInfoActivity.logout(owner.context);
				return;
			default:
				break;
			}
			// java.lang.String matches this check, and so would any model class whose name ends in
			// "String".
			if (modelClass.getName().endsWith("String")) {
				if(callback != null)
				callback.onResult(response.result);
			} else {
				Gson gson = new GsonBuilder().setDateFormat(
						"yyyy-MM-dd HH:mm:ss").create();
				ParameterizedType ptype = HttpRequester.createParameterizedType(
						BaseModel.class, modelClass);
				if (callback != null)
					callback.onResult(gson.fromJson(response.result, ptype));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null)
				callback.onResult(null);
		}
	}
}
