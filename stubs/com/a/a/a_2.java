/*
 * Stand-in for the HTTP client library the app calls under the names com.a.a.* (the library
 * itself can't be had). It does real HTTP through HttpURLConnection on a background thread and
 * hands the body, or the failure, to the callback on the main thread.
 */
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.b.b_2;
import com.a.a.c.b.d;
import com.a.a.c.f;
import com.a.a.c.h;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Sends a request with a form (or multipart) body. */
	public <T> void a(d method, final String url, final f params, final com.a.a.c.a.d<T> callback) {
		final String name = method.name();
		executor.execute(new Runnable() {
			public void run() {
				try {
					final h<T> response = new h<T>();
					response.a = (T) send(name, url, params);
					mainHandler.post(new Runnable() {
						public void run() {
							callback.a(response);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						public void run() {
							callback.a(new b_2(e), e.toString());
						}
					});
				}
			}
		});
	}

	/** Sends a request with no body. */
	public <T> void a(d method, String url, com.a.a.c.a.d<T> callback) {
		a(method, url, null, callback);
	}

	private static String send(String method, String url, f params) throws Exception {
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
			throw new b_2(new Exception("HTTP " + code));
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
