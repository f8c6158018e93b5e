/*
 * Handles replies to postTypedMap. A failure increments the shared failure counter, shows a toast
 * only on the first failure of a run, and passes null to the callback. On success the counter is
 * reset. A JSON status of 9 answers the callback, shows a toast and logs out. Otherwise the
 * callback gets the raw body when modelClass's name ends in "String", or else the body parsed by
 * Gson as BaseModel<modelClass>. An IllegalStateException from Gson is reported to MobclickAgent
 * with the params and URL, and the callback is not called.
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
import java.util.Map;

import org.json.JSONObject;

class LoggingResponseHandler extends RequestCallBack<String> {

	final HttpRequester owner;
	private final ResultCallback callback;
	private final Class modelClass;
	private final Map params;
	private final String requestUrl;

	LoggingResponseHandler(HttpRequester requester,
			ResultCallback resultcallback, Class clazz, Map map, String url) {
		super();
		owner = requester;
		this.callback = resultcallback;
		this.modelClass = clazz;
		this.params = map;
		this.requestUrl = url;
	}

	public void onFailure(HttpException error, String content) {

		// failCount is the count before this failure, and the line below stores failCount + 1. For
		// example, three failures in a row leave 3 and show a toast only on the first.
		int failCount = AppPrefs.getInstance(owner.context)
				.getAndIncrementNewWorkFailCount();
		if (failCount == 0) {// just prompt once
			Toast.makeText(owner.context,
					owner.context.getString(R.string.kocard_net_work_error),
					Toast.LENGTH_LONG).show();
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
			// A reply without a "status" field skips the logout check and goes straight to model
			// handling.
			if (result.has("status")) {
				int status = result.getInt("status");
				switch (status) {
				// Once KOApplication.isInitialized is set, the callback receives null; before that
				// it receives the string "100". Either way the user is logged out and the rest of
				// the handler is skipped.
				case 9:
					if (callback != null)
						if (KOApplication.isInitialized) {
							callback.onResult(null);
						} else {
							callback.onResult("100");
						}

					Toast.makeText(owner.context,
							owner.context.getString(R.string.change_user_login),
							Toast.LENGTH_SHORT).show();
					UserInfoActivity.logout(owner.context);
					return;
				default:
					break;
				}
			}

			// java.lang.String matches, but so does any class whose name ends in "String".
			if (modelClass.getName().endsWith("String")) {
				if(callback != null)
				callback.onResult(response.result);
			} else {
				Gson gson = new GsonBuilder().setDateFormat(
						"yyyy-MM-dd HH:mm:ss").create();
				ParameterizedType ptype = HttpRequester.createParameterizedType(
						BaseModel.class, modelClass);
				try {
					if (callback != null) {

						callback.onResult(gson.fromJson(response.result, ptype));
					}
				} catch (IllegalStateException e) {
					String event = "\u53c2\u6570\uff1a" + params.toString()
							+ "\u8bf7\u6c42\uff1a" + requestUrl
							+ e.toString();
					com.umeng.analytics.MobclickAgent.reportError(owner.context, event);

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null)
				callback.onResult(null);
		}
	}
}
