/*
 * Ignores the results of requests whose reply is not used.
 */
package com.zenvenex.cache;

import com.zenvenex.register.callback.ResultCallback;

class NoOpCallback implements ResultCallback {
	@Override
	public void onResult(Object object) {
		// left blank
	}
}
