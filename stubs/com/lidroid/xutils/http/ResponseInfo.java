/* Stand-in for xUtils 2's response: result holds the body (see com.lidroid.xutils.HttpUtils). */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public T result;
}
