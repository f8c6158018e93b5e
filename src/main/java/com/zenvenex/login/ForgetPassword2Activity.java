/*
 * Second step of password recovery: it shows the phone number handed over by the previous screen,
 * runs a resend countdown, and takes the SMS code and a new password. sendCode posts the phone
 * number to the forget endpoint and starts a new countdown thread. resetPassword hashes the
 * password with MD5 and posts phone, hash and code to modifyPassword. login posts credentials to
 * the login endpoint. onLoginSuccess stores returned user data in AppPrefs, UserSession and
 * KOApplication before choosing the next screen.
 */
package com.zenvenex.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.kowords.R;
import com.zenvenex.practice.Index_Activity;
import com.zenvenex.userInfo.ChangeMaterial;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassword2Activity extends ExitAwareActivity {

	@ViewInject(R.id.root_layout)
	private RelativeLayout rootLayout;
	@ViewInject(R.id.phoneNumber)
	private TextView phoneText;
	@ViewInject(R.id.verifyCodeInput)
	EditText verifyCodeInput;
	@ViewInject(R.id.passwordInput)
	EditText passwordInput;
	@ViewInject(R.id.verifyCodeButton)
	TextView verifyCodeButton;
	@ViewInject(R.id.submitButton)
	TextView submitButton;
	/**
	 * Looked up by hand in initViews rather than injected.
	 */
	ImageView backImage;

	/**
	 * Replaced by a fresh thread in every sendCode call, because a Java Thread can be started only
	 * once.
	 */
	Thread countdownThread;
	/**
	 * Filled from the intent extra in setupListeners; read by sendCode, resetPassword and
	 * onLoginSuccess.
	 */
	String phoneNumber;
	String verifyCode;
	/**
	 * resetPassword overwrites this field with its MD5 hash, so any later reader, such as
	 * onLoginSuccess, sees the hash.
	 */
	String password;
	boolean canResend = true;
	private HttpRequester requestClient;

	private void initViews() {
		// Fills every @ViewInject field from the content view, so it needs setContentView to have
		// run and must precede any use of those fields.
		ViewUtils.inject(this);

		requestClient = new HttpRequester(this);
		// The first countdown thread is only created here; setupListeners starts it.
		countdownThread = new CountdownThread(this);
		backImage = (ImageView) findViewById(R.id.img_back);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new CountdownHandler(this);

	void onLoginSuccess(MyInfoData data) {
		// A null payload only shows a toast and leaves this screen open.
		if (data == null) {
			Toast.makeText(getApplicationContext(), "参数错误！", Toast.LENGTH_SHORT)
					.show();
		} else {
			String userId = data.getUserInfo().getId();
			String token = data.getUserInfo().getToken();
			int koMoney = data.getUserInfo().getMoney();

			AppPrefs appPrefs = AppPrefs.getInstance(getApplicationContext());
			UserSession userSession = UserSession.getInstance(
					getApplicationContext(), userId);

			appPrefs.setUserId(userId);
			appPrefs.setToken(token);

			userSession.setWinCount(data.getUserInfo().getWon());
			userSession.setFailCount(data.getUserInfo().getLost());
			userSession.setKoMoney(koMoney);
			userSession.setPhoneNumber(phoneNumber);
			userSession.setPassword(password);
			userSession.setPortraitName(data.getUserInfo().getPortrait_name());
			userSession.setUsername(data.getUserInfo().getUser_name());

			((KOApplication) this.getApplication()).setLoginInfo(data
					.getUserInfo());

			// With no current material the user goes to ChangeMaterial with pageFlag 2. Otherwise
			// the flagged-word count is stored in KOApplication.cacheVersion and Index_Activity
			// opens.
			if (userSession.getCurrMaterialId() == null) {
				Intent intent = new Intent(this, ChangeMaterial.class);
				intent.putExtra("pageFlag", 2);
				startActivity(intent);
			} else {
				WordDatabase wordDatabase = new WordDatabase(
						getApplicationContext());
				SQLiteDatabase db = wordDatabase.getWritableDatabase();
				// Any exception from the count is swallowed, leaving cacheVersion at its old
				// value; the finally block closes the database either way.
				try {
					synchronized (KOApplication.cacheVersion) {
						KOApplication.cacheVersion = wordDatabase
								.countFlaggedWords(db);
					}
				} catch (Exception ex) {
				} finally {
					db.close();
				}
				startActivity(new Intent(this, Index_Activity.class));
			}

			// A LoginActivity still registered with KOApplication is finished as well, so the
			// login screens close together with this one.
			if (((KOApplication) this.getApplication())
					.findActivity("LoginActivity") != null) {
				((KOApplication) this.getApplication())
						.finishActivity("LoginActivity");
			}
			this.finish();
		}
	}

	private void setupListeners() {
		// The countdown runs as soon as the screen opens, and submit starts disabled.
		countdownThread.start();
		submitButton.setEnabled(false);
		rootLayout.setOnClickListener(new ForgetPasswordNextClickListener(this));

		// The launching intent must carry a phoneNumber extra; getExtras returns null when there
		// are no extras at all.
		Bundle bundle = getIntent().getExtras();
		phoneNumber = bundle.getString("phoneNumber");
		phoneText.setText(phoneNumber);

		backImage.setOnClickListener(new ClearNewPasswordClickListener(
				ForgetPassword2Activity.this));

		// 密码文本框文本变化监听
		passwordInput.addTextChangedListener(createTextWatcher());

		verifyCodeButton
				.setOnClickListener(new SubmitPasswordClickListener(this));
		submitButton.setOnClickListener(new SendCodeClickListener(this));
	}

	/**
	 * Resets the network failure counter before posting, and hands the response to
	 * SendCodeCallback.
	 */
	final void sendCode() {
		String userPhoneNum = phoneNumber;
		Map<String, String> postData = new HashMap<String, String>();
		postData.put("mobile", userPhoneNum);

		AppPrefs appPrefs = AppPrefs.getInstance(getApplicationContext());
		appPrefs.setNewWorkFailCount(0);

		// 向服务器发送获取验证码请求
		requestClient.postTypedMap(postData,
				("http://api.example/API/login/forget"), BaseModel.class,
				new SendCodeCallback(this));
		countdownThread = new CountdownThread(this);
		countdownThread.start();
	}

	// 密码文本框文本变化监听
	private TextWatcher createTextWatcher() {
		return new PasswordTextWatcher(ForgetPassword2Activity.this);
	}

	/**
	 * Back opens this dialog instead of leaving directly; the layout's yes view is labelled wait
	 * and its no view back.
	 */
	final void showExitDialog() {
		getLayoutInflater();

		LayoutInflater inflater = LayoutInflater
				.from(ForgetPassword2Activity.this);
		LinearLayout customLayout = (LinearLayout) inflater.inflate(
				R.layout.custom_dialog_layout, null);

		AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(
				ForgetPassword2Activity.this);
		final Dialog exitDialog = exitDialogBuilder.create();
		// The custom layout is set after show, because showing an AlertDialog installs its own
		// content and would replace an earlier one.
		exitDialog.show();
		exitDialog.getWindow().setContentView(customLayout);
		exitDialog.setCancelable(true);

		TextView waitText = (TextView) customLayout
				.findViewById(R.id.custom_dialog_yes);
		TextView yesText = (TextView) customLayout
				.findViewById(R.id.custom_dialog_no);
		TextView alertText = (TextView) customLayout
				.findViewById(R.id.custom_dialog_alert);
		TextView hintText = (TextView) customLayout.findViewById(R.id.hint);
		TextView messageText = (TextView) customLayout
				.findViewById(R.id.custom_dialog_message);

		// Only the message line and the two buttons are used in this dialog.
		alertText.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);

		messageText.setText("验证码可能有延迟，确定返回并重新开始？");

		// 等待按钮设值
		waitText.setText("等待");
		// 放弃按钮设值
		yesText.setText("返回");

		waitText.setOnClickListener(new DismissDialogClickListener(this,
				exitDialog));

		// 放弃按钮点击监听
		yesText.setOnClickListener(new DismissAndFinishClickListener(this,
				exitDialog));
	}

	final void resetPassword() {
		// The field itself is overwritten, so each call hashes whatever the field holds at that
		// moment.
		password = CommonUtil.md5(password);

		// 向服务器发送修改密码的请求
		Map<String, String> requestData = new HashMap<String, String>();
		requestData.put("mobile", phoneNumber);
		requestData.put("password", password);
		requestData.put("code", verifyCode);

		AppPrefs appPrefs = AppPrefs.getInstance(getApplicationContext());
		appPrefs.setNewWorkFailCount(0);

		// The LoginInfo response is handled by ResetPasswordCallback.
		requestClient.postTypedMap(requestData,
				("https://api.example/API/login/modifyPassword"),
				LoginInfo.class, new ResetPasswordCallback(this));
	}

	/**
	 * 登录
	 * 
	 * @param mobile
	 *            手机号
	 * @param pwd
	 *            密码
	 */
	public void login(final String mobile, final String pwd,
			final String phoneMac) {

		// phoneMac is sent along with the credentials. The request uses a new HttpRequester on the
		// application context, not requestClient.
		Map<String, String> data = new HashMap<String, String>();
		data.put("mobile", mobile);
		data.put("password", pwd);
		data.put("phoneMac", phoneMac);

		HttpRequester loginClient = new HttpRequester(getApplicationContext());
		AppPrefs appPrefs = AppPrefs.getInstance(getApplicationContext());
		appPrefs.setNewWorkFailCount(0);
		loginClient.postTypedMap(data,
				("https://api.example/API/login"), MyInfoData.class,
				new ForgetPasswordInfoCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHostActivity(this);

		setContentView(R.layout.activity_forget_password2);
		// initViews must run before setupListeners, which uses the injected views and the first
		// countdown thread.
		initViews();
		setupListeners();
	}

	@Override
	protected void onDestroy() {
		// 结束倒计时线程
		canResend = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and only opens the confirm dialog; every other key goes to the
		// default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
