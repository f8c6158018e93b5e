/*
 * Static helpers for an Android client: building and showing dialogs, fetching a bitmap over HTTP,
 * hashing text with MD5, classifying the active network and reading a device identifier. Both
 * server sync calls go through requireLoginInfo first. When no LoginInfo is stored, it sends the
 * user to LoginActivity and the call returns without sending anything. Each sync request carries
 * the parameters from AuthParams plus the current book id from the per-user UserSession. The
 * myInfo reply flows to MyInfoCallback, which writes the fresh user data back to the application
 * and session.
 */
package com.zenvenex.cache;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvenex.R;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.login.KOApplication;
import com.zenvenex.login.LoginActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;


public class CommonUtil {
	private static Dialog progressDialog; // 全局Dialog
	private static String hexDigits = "0123456789ABCDEF";
	static boolean loggingEnabled = true;

	/**
	 * The context is cast to Activity, so it must be one. The dialog is returned unshown, so the
	 * caller must call show().
	 */
	public static Dialog createDialog(Context context, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog dialog = builder.create();
		((Activity) context).getLayoutInflater();
		// 此处动态加载一个用于显示等候信息的布局
		LinearLayout rl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.activity_register_dialog, null);
		dialog.setCancelable(true);// 点击取消按钮,是否对话框消失
		dialog.setCanceledOnTouchOutside(false);// 点击屏幕,是否对话框消

		TextView strMsg = (TextView) rl.findViewById(R.id.progress_msg);

		strMsg.setText(title);
		// The inflated layout goes into the window only once the dialog is shown, where it
		// replaces the default AlertDialog content.
		dialog.setOnShowListener(new DialogShowListener(dialog, rl)); // 绘制等候对话框的内容

		return dialog; // 返回对话框对象
	}

	/**
	 * Blocks on network I/O, so callers must run it off the UI thread. Returns null on any
	 * IOException, and BitmapFactory also yields null when the bytes are not a decodable image.
	 */
	public static Bitmap downloadBitmap(String url) {
		Log.v("SDK_Sample.Util", "getbitmap:" + url);
		try {
			HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.setDoInput(true);
			urlConnection.connect();
			InputStream inputStream = urlConnection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			Log.v("SDK_Sample.Util", "image download finished." + url);
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("SDK_Sample.Util", "getbitmap bmp fail---");
			return null;
		}
	}

	public static String portraitUrl(String portrait_url, String portraitName) {
		// The incoming portrait_url is not used. The result is always the fixed image base plus
		// portraitName.
		return "https://app-server.example/" + "images/portrait/" + portraitName;
	}

	/**
	 * 关闭一个进度对话框
	 */
	public static final void dismissDialog() {
		// Nulling the field after dismissing makes a second call do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;

		}
	}

	public static final void showAlert(Context context, String message, String title) {

		// A null message shows no dialog at all.
		if (message == null) {

			return;
		}
		// Each comma becomes a line break, so "a,b" displays as two lines.
		String s = message.replace(",", "\n");
		Log.d("Util", s);
		new AlertDialog.Builder(context).setTitle(title).setMessage(s).setNegativeButton("知道了", null).create().show();
	}

	/**
	 * Counts overlapping matches because the search resumes one character past each hit: in "aaa",
	 * "aa" is found at 0 and 1, giving 2. An empty needle matches at every position including the
	 * end, giving length + 1.
	 */
	public static int countOccurrences(String haystack, String needle) {
		int count = 0;
		int index = -1;

		while ((index = haystack.indexOf(needle, index)) > -1) {

			// There was one at "index" so advance past it
			index = index + 1; // Advance 1 past it so we don't find the
								// same string again.
			count++; // Found one so increment the count
		}

		return count;
	}

	/**
	 * Returns the stored login, or starts LoginActivity and returns null, so callers must stop on
	 * null. NEW_TASK lets a non-Activity context start it, and CLEAR_TASK drops the existing back
	 * stack.
	 */
	public static LoginInfo requireLoginInfo(Context context) {
		LoginInfo loginInfo = ((KOApplication) context.getApplicationContext()).getLoginInfo();
		if (loginInfo == null) {
			Intent i = new Intent(context, LoginActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(i);
			return null;
		}
		return loginInfo;
	}

	/**
	 * Returns 32 lowercase hex digits, or an empty string if the MD5 algorithm is unavailable.
	 */
	public static String md5(String s) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		char chars[] = s.toCharArray();
		byte bytes[] = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			// Each char contributes only its low 8 bits; the text is not encoded as UTF-8 before
			// hashing.
			bytes[i] = (byte) chars[i];
		}

		byte messageDigest[] = digest.digest(bytes);
		// 转换成16进制
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < messageDigest.length; i++) {
			int j = messageDigest[i] & 0xFF;
			// Pads values below 16, so byte 0x0A gives "0a" and every byte takes two digits.
			if (j < 0x10) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(j));
		}

		return hexString.toString();
	}

	/**
	 * The codes are 0 for no connection or a type other than WIFI/MOBILE, 4 for Wi-Fi, 1 for
	 * mobile with a proxy host, 3 for fast mobile and 2 for slow mobile.
	 */
	public static int getNetworkType2(Context context) {
		int netType = 0;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			return netType;
		}
		String typeName = networkInfo.getTypeName();
		if (typeName.equalsIgnoreCase("WIFI")) {
			netType = 4;
		} else if (typeName.equalsIgnoreCase("MOBILE")) {
			// A non-empty default proxy host wins over the speed check and yields 1.
			String extraInfo = Proxy.getDefaultHost();
			if (TextUtils.isEmpty(extraInfo)) {
				if (isMobileDataFast(context)) {
					netType = 3;
				} else {
					netType = 2;
				}
			} else {
				netType = 1;
			}
		}

		return netType;
	}

	/**
	 * MyInfoCallback casts this same context to KOApplication, so callers must pass the
	 * application context.
	 */
	public static void syncMyInfo(Context context) {
		LoginInfo loginInfo = requireLoginInfo(context);
		if (loginInfo == null) {
			return;
		}
		Map<String, String> params = AuthParams.buildAuthParams(context);
		UserSession us = UserSession.getInstance(context, loginInfo.getId());
		params.put("bookId", us.getCurrMaterialId());
		new HttpRequester(context).postTypedMap(params, "https://app-server.example/API/sync/myInfo", MyInfoData.class, new MyInfoCallback(context));
	}

	/**
	 * Sends the current book id and power level; NoOpCallback discards the reply.
	 */
	public static void submitUserInfo(Context context) {
		LoginInfo loginInfo = requireLoginInfo(context);
		if (loginInfo == null) {
			return;
		}
		HttpRequester httpRequester = new HttpRequester(context.getApplicationContext());
		Map<String, String> params = AuthParams.buildAuthParams(context.getApplicationContext());
		UserSession us = UserSession.getInstance(context, loginInfo.getId());
		params.put("bookId", us.getCurrMaterialId());
		params.put("power", String.valueOf(UserSession.getInstance(context, loginInfo.getId()).getPower()));
		httpRequester.postTypedMap(params, "https://app-server.example/API/sync/submitUserInfo", BaseModel.class, new NoOpCallback());
	}

	/**
	 * 1xRTT, CDMA, EDGE, GPRS, iDEN and unknown count as slow. EVDO, HSPA-family, UMTS, eHRPD and
	 * LTE count as fast. Any type not listed defaults to slow.
	 */
	private static boolean isMobileDataFast(Context context) {
		boolean isFast = false;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int networkType = telephonyManager.getNetworkType();
		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				isFast = false;
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				isFast = false;
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				isFast = false;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				isFast = false;
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				isFast = false;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				isFast = true;
				break;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				isFast = false;
				break;
			default:
				isFast = false;
				break;
		}
		return isFast;
	}

	/**
	 * Get Mac address
	 * 
	 * @param context
	 * @return the MAC address
	 */

	public String getMacAddress(Context context) {
		// Uses the first trimmed line printed for the wlan0 address file and falls back to the
		// telephony device id when that is empty. The result is upper-cased, or is an empty string
		// if both are missing. This is an instance method, so it needs a CommonUtil object.
		String macAddress = "", _macAddress = "";
		try {
			 
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // readLine returns null at the end of the output, which also ends the loop.
            for (; null != macAddress;) {
                macAddress = input.readLine();
                if (null != macAddress){
                    _macAddress = macAddress.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            // 赋予默认值
            ex.printStackTrace();
        }
		if (_macAddress == null || _macAddress.length() == 0) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			_macAddress = telephonyManager.getDeviceId();
		}

		return _macAddress == null ? "" : _macAddress.toUpperCase();
	}
}
