/*
 * Waits one second off the UI thread, then sends message what -1 to the reset activity's handler.
 * An interrupt skips the send.
 */
package com.zenvenex.login;

class DelayedMessageThread extends Thread {
	final ResetPasswordCallback callback;

	DelayedMessageThread(ResetPasswordCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			sleep(1000);
			callback.activity.handler.sendEmptyMessage(-1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
