/*
 * Stand-in for the analytics service (it can't be had here). Every analytics call of the app
 * comes here under one name; each call is only written to the log.
 */
package com.stats.agent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Analytics {
	private static void log(String what, Object context, Object detail) {
		Log.i("Analytics", what + " " + (context == null ? "" : context.getClass().getSimpleName()) + " " + detail);
	}

	public static void onEvent(Context context, String event) {
		log("event", context, event);
	}

	public static void onEvent(Context context, String event, Map<String, String> attributes) {
		log("event", context, event + " " + attributes);
	}

	public static void logEvent(Context context, String event) {
		onEvent(context, event);
	}

	public static void trackEvent(Context context, String event) {
		onEvent(context, event);
	}

	public static void trackEvent(Context context, String event, Map<String, String> attributes) {
		onEvent(context, event, attributes);
	}

	public static void reportError(Context context, String error) {
		log("error", context, error);
	}

	public static void trackError(Context context, String error) {
		reportError(context, error);
	}

	public static void report(Context context, String error) {
		reportError(context, error);
	}

	public static void onResume(Context context) {
		log("resume", context, "");
	}

	public static void onPause(Context context) {
		log("pause", context, "");
	}
}
