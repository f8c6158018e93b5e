/*
 * Stand-in for xUtils 2's request callback (see com.lidroid.xutils.HttpUtils): onSuccess, or
 * onFailure, on the main thread.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Lacks xUtils's onStart and onLoading hooks.
 */
public abstract class RequestCallBack<T> {
	public abstract void onSuccess(ResponseInfo<T> response);

	public abstract void onFailure(HttpException error, String msg);
}
