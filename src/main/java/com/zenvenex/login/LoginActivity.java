/*
 * Login screen for phone/password login and for third-party login through the QQ SDK and ShareSDK
 * platforms. initViews builds the widget listeners, which call back into the package-visible
 * methods here. Server replies arrive via LoginResultCallback or ThirdLoginCallback, which call
 * handleLoginData. That method stores the id, token and stats in AppPrefs and UserSession. It then
 * either uploads a third-party portrait or calls loginSuccessDo to pick the next screen. One
 * loading dialog, created in initViews, is shown while authorising and closed on every failure
 * path, on start and on destroy.
 */
package com.zenvenex.login;

import com.zenvenex.kowords.R;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.practice.Index_Activity;
import com.zenvenex.practice.PracticeActivity;
import com.zenvenex.userInfo.AchievementActivity;
import com.zenvenex.userInfo.ChangeMaterial;
import com.zenvenex.userInfo.UserInfoActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends ExitAwareActivity implements Handler.Callback,
		PlatformActionListener {
	/**
	 * Static so that the static parseQqToken can set the token and openid on the same client
	 * initViews creates; it is null until initViews has run.
	 */
	public static Tencent tencentAuth;
	/* ShareSDK */
	/**
	 * 第三方登录相关控件
	 */
	private RelativeLayout qqLayout, weixinLayout,
			weiboLayout;
	/**
	 * Message codes sent through UIHandler to handleMessage. Only cancel and error close the
	 * loading dialog and complete shows it; the other two only log.
	 */
	private static final int MSG_AUTH_COMPLETE = 5;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_USERID_FOUND = 1;
	/* ShareSDK */

	Handler handler = new ThirdPartyLoginHandler(this);
	EditText mobileEdit, passwordEdit;
	private RelativeLayout registerLayout;
	private TextView forgetPasswordText;
	private HttpRequester httpClient;
	Button loginButton;
	ImageView clearMobileIcon, clearPasswordIcon;
	/**
	 * This class never assigns these; handleLoginData copies whatever they hold into UserSession
	 * as the phone number and password.
	 */
	String password, mobile;
	private LoginInfo loginInfo;

	// qq
	private UserInfo qqConnect;
	public String qqAppId = "YOUR_QQ_APP_ID";

	/**
	 * Written by parseQqToken from the QQ reply, before it checks whether the token fields are
	 * empty.
	 */
	static String openId; // 第三方登录账号唯一id

	/**
	 * Passed both to tencentAuth.login and to Tencent.onActivityResultData, so the authorisation
	 * result reaches this one listener whichever way it comes back.
	 */
	com.tencent.tauth.IUiListener qqLoginListener = new QqAuthorizeLoginCallback(
			this);

	private long lastClickTime = 0;

	/**
	 * 初始化view
	 */
	private void initViews() {
		// 创建 加载等待对话框
		initLoadingDialog();
		// ShareSDK
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
		// Must run before any QQ path: qqLogin and parseQqToken use tencentAuth without a null
		// check.
		tencentAuth = Tencent.createInstance(qqAppId, this);

		qqLayout = (RelativeLayout) findViewById(R.id.qqLayout);
		weixinLayout = (RelativeLayout) findViewById(R.id.wenxinLayout);
		weiboLayout = (RelativeLayout) findViewById(R.id.weiboLayout);
		mobileEdit = (EditText) findViewById(R.id.login_mobileEdit);
		passwordEdit = (EditText) findViewById(R.id.login_passwordEdit);
		registerLayout = (RelativeLayout) findViewById(R.id.register_layout);
		forgetPasswordText = (TextView) findViewById(R.id.forgetPassword);
		clearPasswordIcon = (ImageView) findViewById(R.id.clearPassword);

		httpClient = new HttpRequester(this);
		loginButton = (Button) findViewById(R.id.loginButton);
		clearMobileIcon = (ImageView) findViewById(R.id.clearPhone);

		mobileEdit.addTextChangedListener(new PhoneTextWatcher(this));
		passwordEdit.addTextChangedListener(new LoginPasswordTextWatcher(this));

		mobileEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		passwordEdit
				.setOnFocusChangeListener(new PasswordFocusListener(this));

		clearMobileIcon.setOnClickListener(new ClearPhoneClickListener(this));
		clearPasswordIcon.setOnClickListener(new ClearPasswordClickListener(
				this));
		weiboLayout.setOnClickListener(new WechatLoginClickListener(this));
		weixinLayout.setOnClickListener(new QqLoginClickListener(this));
		qqLayout.setOnClickListener(new RegisterClickListener(this));
		loginButton.setOnClickListener(new PasswordLoginClickListener(this));
		forgetPasswordText
				.setOnClickListener(new ForgetPasswordOpenClickListener(this));
		registerLayout.setOnClickListener(new OpenPanelClickListener(this));
	}

	/**
	 * 返回主页
	 */
	final void goToIndex() {
		// A registered Index_Activity is asked to finish first, and this screen finishes after
		// starting the new one, so back does not return to login.
		if (((KOApplication) getApplication()).findActivity("Index_Activity") != null) {
			((KOApplication) getApplication())
					.finishActivity("Index_Activity");
		}
		Intent intent = new Intent(LoginActivity.this, Index_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * 显示Toast
	 */
	final void showPhoneError() {
		showToast("请填写正确的手机号");
	}

	final void qqLogin() {
		loadingDialog.show();
		// With no valid session, the SDK login starts and its result comes back through
		// onActivityResult to qqLoginListener. With a valid session, it logs out and calls
		// getQqUserInfo, which checks the session again and closes the dialog if it is no longer
		// valid.
		if (!tencentAuth.isSessionValid()) {
			tencentAuth.login(this, "all", qqLoginListener);
			Log.d("SDKQQAgentPref",
					"FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
		} else {
			tencentAuth.logout(this);
			getQqUserInfo();
		}

	}

	final void getQqUserInfo() {
		// Requests the QQ profile with the current token, answered in QqLoginListener. Without a
		// valid session nothing is sent and the dialog shown by qqLogin is closed.
		if (tencentAuth != null && tencentAuth.isSessionValid()) {
			QqLoginListener qqUserInfoListener = new QqLoginListener(this);
			qqConnect = new UserInfo(this,
					tencentAuth.getQQToken());
			qqConnect.getUserInfo(qqUserInfoListener);
		}else{
			dismissLoading();
		}

	}

	/**
	 * 第三方登录
	 * 
	 * @param openId
	 * @param userName
	 * @param userMac
	 * @param partner
	 *            第三方平台名称
	 */
	final void partnerLogin(String openId, String userName, String userMac,
			String partner, String userIcon) {
		// The reply is parsed as LoginInfo and goes to ThirdLoginCallback. That callback keeps
		// userIcon so a status 100 reply can upload it as the portrait.
		Map<String, String> map = new HashMap<String, String>();
		map.put("openId", openId);
		map.put("userName", userName);
		map.put("phoneMac", userMac);
		map.put("partnerName", partner);
		// 重置登录失败次数
		AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(0);
		httpClient.postTypedMap(map,
				"https://listen-app.example/API/login/partner", LoginInfo.class,
				new ThirdLoginCallback(this, userIcon));
	}

	/**
	 * 将授权平台名称通过消息交给 handleMessage
	 * 
	 * @param plat
	 * @param userId
	 * @param data
	 */
	private void weiLogin(String plat, String userId, HashMap<String, Object> data) {
		System.out
				.println("Alex->LoginActivity->weilogin->第三方登录的weilogin方法被调用");
		// Only plat reaches the message; userId and data are not used. handleMessage only logs
		// MSG_LOGIN, so no login request starts on this path.
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * 解析qq返回的jsonObject登录数据
	 */
	public static void parseQqToken(JSONObject jsonObject) {
		// A missing key throws before the openId assignment, and the exception is swallowed, so
		// earlier values stay. The client's token and openid change only when all three strings
		// are non-empty.
		try {
			String accessToken = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");// 用户在这个应用中的唯一id
			System.out.println("我是openId，你是？" + openId);
			LoginActivity.openId = openId;
			if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {

				tencentAuth.setAccessToken(accessToken, expires);
				tencentAuth.setOpenId(openId);
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		System.out.println("LoginActivity ->onActivityResult " + requestCode
				+ " resultCode=" + resultCode);
		// QQ登录授权的回执
		if (requestCode == 11101
				|| requestCode == 10102) {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					this.qqLoginListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 显示Toast
	 * 
	 * @param message
	 */
	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 根据手机号码登录
	 * 
	 * @param mobile
	 * @param password
	 * @param mac
	 */
	public void loginWithMobile(String mobile, String password, String mac) {
		// Uses a fresh HttpRequester on the application context rather than httpClient. The reply
		// is typed as MyInfoData and goes to LoginResultCallback, which re-enables loginButton on
		// failure.
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", mobile);
		map.put("password", password);
		map.put("phoneMac", mac);
		HttpRequester httpRequester = new HttpRequester(
				getApplicationContext());
		// 重置登录失败次数
		AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(0);
		httpRequester.postTypedMap(map,
				"https://listen-app.example/API/login", MyInfoData.class,
				new LoginResultCallback(this));
	}

	public void startPracticeActivity() {
		// 进入练习页面，同时在后台同步勋章词汇数据
		LoginInfo lifo = CommonUtil.requireLoginInfo(this);
		if (lifo != null) {
			new Thread(new MedalSyncTask(this, lifo)).start();
			startActivity(new Intent(this, PracticeActivity.class));
			finish();
		}
	}

	/**
	 * @param msg
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			System.out
					.println("Alex->LoginActivity->handleMessage->msg->MSG_USERID_FOUND");
		}
			break;
		case MSG_LOGIN: {
			System.out
					.println("Alex->LoginActivity->handleMessage->msg->MSG_LOGIN");
		}
			break;
		case MSG_AUTH_CANCEL: {
			dismissLoading();
			System.out
					.println("Alex->LoginActivity->handleMessage->msg->MSG_AUTH_CANCEL");
		}
			break;
		case MSG_AUTH_ERROR: {
			dismissLoading();
			System.out
					.println("Alex->LoginActivity->handleMessage->msg->MSG_AUTH_ERROR");
		}
			break;
		case MSG_AUTH_COMPLETE: {
			loadingDialog.show();
			System.out
					.println("Alex->LoginActivity->handleMessage->msg->MSG_AUTH_COMPLETE");
		}
			break;
		}
		// Returning false tells the caller that the message was not consumed.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		// Registering under "LoginActivity" lets the application look this screen up by name, the
		// same way goToIndex finds Index_Activity.
		this.setHostActivity(LoginActivity.this);
		((KOApplication) this.getApplication()).registerActivity(
				"LoginActivity", LoginActivity.this);

		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "enter_login");

	}

	@Override
	protected void onDestroy() {
		// Removes any valid WeChat account held by ShareSDK, closes the dialog so it does not
		// outlive the window, and stops the SDK started in initViews.
		Platform weChat = ShareSDK.getPlatform(this, Wechat.NAME);
		if (weChat.isValid()) {
			weChat.removeAccount();
		}
		dismissLoading();
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		dismissLoading();
		System.out
				.println("Alex->LoginActivity->onCancel->第三方登录的onCancel方法被调用");
		// The dialog closes for every action, but only a user-info action posts MSG_AUTH_CANCEL.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> data) {
		System.out
				.println("Alex->LoginActivity->onComplete->第三方登录的onComplete方法被调用");

		// A user-info action posts MSG_AUTH_COMPLETE and calls weiLogin. Then, for every action,
		// the platform's stored id, name and icon go to partnerLogin with the partner name "QQ",
		// whichever platform reported.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			weiLogin(platform.getName(), platform.getDb().getUserId(), data);
		}
		String userIcon = platform.getDb().getUserIcon();
		String userId = platform.getDb().getUserId();
		String userName = platform.getDb().getUserName();
		CommonUtil com = new CommonUtil();
		String macAddress = com.getMacAddress(getApplicationContext());
		// 第三方登录授权成功 直接获得数据后 进行登录请求
		partnerLogin(userId, userName, macAddress, "QQ", userIcon);
		System.out.println("Alex->LoginActivity->" + userId);
		System.out.println("Alex->LoginActivity->" + userName);
		System.out.println("Alex->LoginActivity->" + macAddress);
		System.out.println("Alex->LoginActivity->" + "QQ");
		// 微信关闭授权
		Platform wechat = ShareSDK.getPlatform(LoginActivity.this,
				Wechat.NAME);
		if (wechat.isValid()) {
			wechat.removeAccount();
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		dismissLoading();
		System.out
				.println("Alex->LoginActivity->onError->第三方登录的onError方法被调用");
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	@Override
	protected void onStart() {
		// Closes any dialog left from an attempt that took the user away from this screen, once it
		// becomes visible again.
		dismissLoading();
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the home screen through goToIndex instead of the default finish, and
		// returns true so the key is consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			goToIndex();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/***************************************************************
	 * 关闭登录等待对话框
	 **************************************************************/
	final void dismissLoading() {
		// Safe to call before initViews has created the dialog and when it is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	/**
	 * 登录等待对话框
	 */
	Dialog loadingDialog;

	private void initLoadingDialog() {
		loadingDialog = CommonUtil.createDialog(this, "正在登录中…");
	}

	/**
	 * 第三方微信登录授权
	 * 
	 * @param loginPlatform
	 */
	void authorizeThirdParty(Platform loginPlatform) {
		System.out
				.println("Alex->LoginActivity->authorize->第三方微信登录开始授权，平台名称："
						+ loginPlatform.getName());
		// If the platform already holds a user id, authorisation is skipped and only weiLogin
		// runs, which sends no partnerLogin request. Otherwise this activity becomes the listener
		// and SSO is enabled. showUser(null) then reports back through onComplete, onError or
		// onCancel.
		if (loginPlatform.isValid()) {
			System.out
					.println("Alex->LoginActivity->authorize->第三方微信登录平台是有效的");
			String userId = loginPlatform.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND,
						LoginActivity.this);

				weiLogin(loginPlatform.getName(), userId, null);
				return;
			}
		}
		System.out
		.println("Alex->LoginActivity->authorize->第三方微信登录平台是无效的");
		loginPlatform.setPlatformActionListener(LoginActivity.this); // 设置授权事件回调
		// 执行登录，登录后在回调里面获取用户资料
		loginPlatform.SSOSetting(true);
		loginPlatform.showUser(null);
		System.out.println("Alex->LoginActivity->authorize->第三方微信登录授权完毕");
	}

	/**
	 * 根据账号数据跳转到相应页面：选择教材、用户中心、成就、练习或主页
	 * 
	 * @param userData
	 */
	void loginSuccessDo(UserSession userData) {
		// Users with no current material are sent to ChangeMaterial with pageFlag 2 before any
		// other destination.
		if (userData.getCurrMaterialId() == null) {
			Intent intent = new Intent(this, ChangeMaterial.class);

			intent.putExtra("pageFlag", 2);
			startActivity(intent);
			finish();
		} else {
			WordDatabase dbEngine = new WordDatabase(
					getApplicationContext());
			SQLiteDatabase db = dbEngine.getWritableDatabase();
			try {
				// Recounts flagged words into KOApplication.cacheVersion. An exception leaves the
				// old value, and the database is closed in every case.
				synchronized (KOApplication.cacheVersion) {
					KOApplication.cacheVersion = dbEngine
							.countFlaggedWords(db);
				}
			} catch (Exception e) {

			} finally {
				db.close();
			}

			// Depends on loginInfo, which handleLoginData sets just before calling here.
			// getAndClearLoginTo picks the target: 1 is the user centre, 2 achievements, 3
			// practice and anything else the home screen.
			UserSession roleData = UserSession.getInstance(
					getApplicationContext(), loginInfo.getId());

			int type = roleData.getAndClearLoginTo();
			System.out.println("Alex->LoginActivity->loginSuccessDo->type"
					+ type);
			switch (type) {
			case 1:
				Intent userCenterIntent = new Intent(this,
						UserInfoActivity.class);
				startActivity(userCenterIntent);
				finish();
				break;
			case 2:
				Intent achievementIntent = new Intent(this,
						AchievementActivity.class);
				startActivity(achievementIntent);
				finish();
				break;
			case 3: {
				// startPracticeActivity finishes this screen only when login info exists, so this
				// finish also closes it when that method returned early.
				startPracticeActivity();

				finish();
			}
				break;
			default: { // 主页
				if (((KOApplication) getApplication())
						.findActivity("Index_Activity") != null) {
					((KOApplication) getApplication())
							.finishActivity("Index_Activity");
				}
				Intent intentIndex = new Intent(this, Index_Activity.class);
				intentIndex.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intentIndex);
				finish();
			}
				break;
			}
		}
	}

	/**
	 * 在登录成功保存用户信息到本地
	 * 
	 * @param myInfoData
	 * @param isUpdatePortraitName
	 *            是否在这个方法更新头像名字
	 */
	final void handleLoginData(MyInfoData myInfoData,
			boolean isUpdatePortraitName) {
		// A null payload closes the dialog only; loginButton stays as it was.
		if (myInfoData == null) {
			dismissLoading();
			return;
		}

		// 获取userId、userToken
		final String id = myInfoData.getUserInfo().getId();
		String token = myInfoData.getUserInfo().getToken();
		int money = myInfoData.getUserInfo().getMoney();
		AppPrefs spUtils = AppPrefs
				.getInstance(getApplicationContext());
		// Assigned here before any use. PortraitUploadCallback later writes the new portrait name
		// through this same field.
		userRecord = UserSession.getInstance(getApplicationContext(), id);

		spUtils.setUserId(id);
		spUtils.setToken(token);

		userRecord.setWinCount(myInfoData.getUserInfo().getWon());
		userRecord.setFailCount(myInfoData.getUserInfo().getLost());
		userRecord.setKoMoney(money);
		userRecord.setPhoneNumber(mobile);
		userRecord.setPassword(password);
		userRecord.setPortraitName(myInfoData.getUserInfo().getPortrait_name());
		userRecord.setUsername(myInfoData.getUserInfo().getUser_name());
		// 提交到KOApplication
		((KOApplication) getApplication()).setLoginInfo(myInfoData
				.getUserInfo());
		// Re-read from the application after setLoginInfo, so loginSuccessDo and the upload both
		// work from the registered login info.
		loginInfo = CommonUtil.requireLoginInfo(getApplicationContext());
		// True only for a status 100 partner reply. That path uploads the third-party icon and
		// does not call loginSuccessDo here.
		if (isUpdatePortraitName) {
			uploadPortrait(id, userRecord.getUrlThird(), loginInfo);
		} else {
			loginSuccessDo(userRecord);
		}
	}

	/**
	 * 上传第三方头像
	 * 
	 * @param id
	 *            用户id
	 * @param iconUri
	 *            icon uri
	 * @param loginInfo
	 *            登录信息
	 */
	private void uploadPortrait(String id, String iconUri,
			final LoginInfo loginInfo) {
		// Runs on a new thread because it downloads the icon before uploading it.
		new PortraitUploadThread(this, iconUri, loginInfo, id).start();
	}

	/**
	 * Session of the user handled last by handleLoginData; null until the first successful reply.
	 */
	UserSession userRecord;

}
