/*
 * Stand-in for xUtils 2's HTTP client, which the app calls (the library itself can't be had
 * here). It does real HTTP through HttpURLConnection on a background thread and
 * hands the body, or the failure, to the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Sends a request with a form (or multipart) body. */
	public <T> void send(HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callback) {
		final String name = method.name();
		executor.execute(new Runnable() {
			public void run() {
				try {
					final ResponseInfo<T> response = new ResponseInfo<T>();
					response.result = (T) send(name, url, params);
					mainHandler.post(new Runnable() {
						public void run() {
							callback.onSuccess(response);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						public void run() {
							callback.onFailure(new HttpException(e), e.toString());
						}
					});
				}
			}
		});
	}

	/** Sends a request with no body. */
	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callback) {
		send(method, url, null, callback);
	}

	private static String send(String method, String url, RequestParams params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod(method);
		if (params != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", params.contentType());
			OutputStream out = conn.getOutputStream();
			params.writeTo(out);
			out.close();
		} else {
			conn.setFixedLengthStreamingMode(0);
			conn.setDoOutput(true);
			conn.getOutputStream().close();
		}
		int code = conn.getResponseCode();
		if (code >= 300) {
			throw new HttpException(new Exception("HTTP " + code));
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();
		conn.disconnect();
		return body.toString("UTF-8");
	}
}
