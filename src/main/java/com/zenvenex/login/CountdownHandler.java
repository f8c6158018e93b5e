/*
 * Drives the submit button of ForgetPassword2Activity from integer messages. A what of 0
 * re-enables the button and asks the user to request the code again. A what of -1 logs in with the
 * activity's stored phone number, its password and the device MAC. Any other value is shown as the
 * seconds left, with the button greyed out and disabled.
 */
package com.zenvenex.login;

import com.zenvenex.kowords.R;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.zenvenex.cache.CommonUtil;

class CountdownHandler extends Handler {
	final ForgetPassword2Activity activity;

	CountdownHandler(ForgetPassword2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.submitButton.setEnabled(true);
			activity.submitButton.setTextColor(activity.getResources().getColor(
					R.color.hittext));
			activity.submitButton.setText("点击重新获取验证码");
		} else if (msg.what == -1) {
			CommonUtil com = new CommonUtil();
			String macAddress = com.getMacAddress(activity
					.getApplicationContext());
			activity.login(activity.phoneNumber, activity.password, macAddress);
		} else {
			activity.submitButton.setTextColor(activity.getResources().getColor(
					R.color.gray));
			activity.submitButton.setEnabled(false);
			String timeLeftText = msg.what + "秒";
			String smsText = "重新获取短信还需要";
			// For what = 59, timeLeftText is "59秒", three characters long. Both spans below then
			// cover the two characters right after smsText, and the trailing "秒" keeps its normal
			// size and colour.
			SpannableString buttonText = new SpannableString(smsText
					+ timeLeftText);
			// 只突出显示秒数，不包括“秒”字
			buttonText.setSpan(new RelativeSizeSpan(1.13f), smsText.length(),
					smsText.length() + timeLeftText.length() - 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			buttonText.setSpan(new ForegroundColorSpan(activity.getResources()
					.getColor(R.color.hittext)), smsText.length(), smsText
					.length() + timeLeftText.length() - 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.submitButton.setText(buttonText);
		}
	}
}
