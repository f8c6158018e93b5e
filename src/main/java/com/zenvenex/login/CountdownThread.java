/*
 * Runs the resend-code countdown off the UI thread, handing each second to the activity's handler.
 */
package com.zenvenex.login;

class CountdownThread extends Thread {
	final ForgetPassword2Activity activity;

	CountdownThread(ForgetPassword2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// Sends the remaining seconds to the handler once per second
		for (int i = 60; activity.canResend && (i >= 0); i--) {
			// Sends 61 values, from 60 down to 0, unless canResend turns false. The flag is
			// checked before each send.
			activity.handler.sendEmptyMessage(i);
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
