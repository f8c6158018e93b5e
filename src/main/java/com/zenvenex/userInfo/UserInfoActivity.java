/*
 * Profile screen showing name, portrait, win/loss, a total, and progress in the current book. Each
 * row is wired to a listener. onCreate binds the stats and listeners once. onResume reloads login
 * info and recomputes the mastered-word percentage and portrait each time the screen returns.
 * Portrait changes flow from a photo (request 0) or gallery pick (1) to crop (8) to upload. logout
 * is a static helper callable with any context.
 */
package com.zenvenex.userInfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zenvenex.R;
import com.zenvenex.MyComponent.RoundedImageView;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.cache.PathConfig;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.login.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class UserInfoActivity extends ExitAwareActivity {
	LoginInfo loginInfo;
	HttpRequester httpClient;
	RoundedImageView portraitView;
	private LinearLayout mineRow;
	private RelativeLayout bottomLayout;
	private LinearLayout settingsRow;
	private RelativeLayout achievementRow;
	private LinearLayout aboutRow;
	private LinearLayout touchLayout;
	TextView nameView;
	private TextView winCountView;
	private TextView totalView;
	private TextView progressView;
	private TextView subtitleView;
	private TextView tipView;
	/**
	 * Static, so its value is shared by all instances of this activity.
	 */
	static boolean firstLaunch = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_page);
		loginInfo = CommonUtil.requireLoginInfo(getApplicationContext());
		httpClient = new HttpRequester(getApplicationContext());
		this.setHostActivity(this);
		findViews();
		// 沉浸式状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			settingsRow.setGravity(Gravity.CENTER_VERTICAL);
			bottomLayout.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		}

		bindUserData();
	}

	// 注销用户
	public static void logout(Context context) {
		// The user id and token are read before they are cleared, because the logout request below
		// still needs them.
		String userId = AppPrefs.getInstance(context).getUserId();
		String token = AppPrefs.getInstance(context).getToken();
		AppPrefs netPrefs = AppPrefs.getInstance(context);
		Log.e("Alex->UserInfoActivity->", "lifo.getStatus() ==0");
		netPrefs.setUserId(null);
		netPrefs.setToken(null);

		((KOApplication) context.getApplicationContext()).setLoginInfo(null);

		// 跳转到登录页面
		Intent loginIntent = new Intent(context, LoginActivity.class);
		// NEW_TASK lets a non-activity context start the login screen. CLEAR_TASK drops the back
		// stack so back cannot return to logged-in screens.
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(loginIntent);

		// 请求注销
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("token", token);
		Log.e("Alex->UserInfoActivity->", "USERID:" + userId);

		HttpRequester httpClient = new HttpRequester(context);
		// The logout request is sent after local state is already cleared and the login screen
		// started. Its result goes to UserInfoInitCallback.
		httpClient.postTypedMap(params, "https://api.example/API/login/bye", LoginInfo.class, new UserInfoInitCallback(context));
	}

	private void cropImage(Uri uri, Uri outUri) {
		// Asks a system crop activity for a square 300x300 JPEG written to outUri, with no data
		// returned in the intent. The result comes back as request 8.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); //裁剪为方形
		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		intent.putExtra("return-data", false);//不返回data数据，裁剪结果保存到output
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);//取消人脸识别
		startActivityForResult(intent, 8);
	}

	private void focusEditText(EditText edit) {
		// 获取焦点，弹出键盘
		edit.setFocusable(true);
		edit.setFocusableInTouchMode(true);
		edit.requestFocus();
		//计时器:显示软键盘
		new Timer().schedule(
				new UserInfoShowKeyboardTask(UserInfoActivity.this, edit), 298);
	}

	// 绑定战绩和点击事件
	private void bindUserData() {
		UserSession session = UserSession.getInstance(getApplicationContext(), loginInfo.getId());
		// For example, 3 wins and 2 losses display as "胜3负2".
		winCountView.setText("胜" + session.getWinCount() + "负" + session.getFailCount());
		totalView.setText(String.valueOf(session.getKoMoney()));
		portraitView.setOnClickListener(new UserInfoPopupOpenListener(this));
		winCountView.setOnClickListener(new UserInfoEmptyClickListenerOne(this));
		totalView.setOnClickListener(new UserInfoEmptyClickListenerTwo(this));
		achievementRow.setOnClickListener(new UserInfoBackToMainListener(this));
		mineRow.setOnClickListener(new UserInfoRequestFocusListener(this));
		settingsRow.setOnClickListener(new UserInfoFinishClickListener(this));
		aboutRow.setOnClickListener(new UserInfoQuitDialogListener(this));

		bottomLayout.setOnClickListener(new UserInfoActionClickListener(this));
		touchLayout.setOnTouchListener(new UserInfoTouchListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		// These options are passed to the upload callback. inSampleSize 5 asks for a decoded
		// bitmap subsampled on each side.
		opts.inSampleSize = 5;//压缩为原来的1/5
		final HttpRequester httpRequester = new HttpRequester(getApplicationContext());
		// Photo result: requires RESULT_OK and an existing headImgFile. It crops from headImgFile
		// into cutHeadImgFile.
		if(requestCode  ==0 && resultCode == RESULT_OK){
                 //如果是拍照:
			File f = new File(PathConfig.headImgFile);
			if(!f.exists()){
				return;
			}
                /*调用剪裁,传入需要剪裁的图片与输出的裁后路径*/
			File f2 = new File(PathConfig.cutHeadImgFile);
			cropImage(Uri.fromFile(f),
					Uri.fromFile(f2));
		}

		// Gallery result: the picked image is decoded, saved into headImgFile, then cropped
		// exactly like a photo.
		if (requestCode == 1) {//如果是选择的本地图片(相册)
			if(data == null || "".equals(data))
				return;
			Uri uri = data.getData();          //获取uri路径，例如 content://media/external/images/media/3951

			ContentResolver cr = this.getContentResolver(); //获取contentRosolver实例
			Bitmap bitmap = null;
			try {
				//返回输入流到bitmap;
				InputStream in = cr.openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(in);/*decodeStram将流数据解析到bitmap*/
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			if(bitmap != null){
					ImageUtils.saveBitmap(bitmap, PathConfig.headImgFile);      //保存图片
			}
			File f = new File(PathConfig.headImgFile);
			File f2 = new File(PathConfig.cutHeadImgFile);
			cropImage(Uri.fromFile(f),
					Uri.fromFile(f2));
		}

		/*剪裁上传*/
		if (requestCode == 8) {
			if (data != null) {
				if (data.getExtras() != null) {
					File f = new File(PathConfig.cutHeadImgFile);

					RequestParams bd = new RequestParams();
					bd.addBodyParameter("token", loginInfo.getToken());
					bd.addBodyParameter("userId", loginInfo.getId());
					bd.addBodyParameter("file", f);                                  //src
					AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(0);
					httpRequester.postBody(bd, "https://api.example/API/sync/uploadPortrait", String.class, new UserInfoPortraitUploadCallback(this, opts));

				}
			}
		}

	}


	// 设置用户昵称
	final void showNicknameDialog() {
		LayoutInflater layoutInflater = getLayoutInflater();
		LinearLayout editNameLayout = (LinearLayout) LayoutInflater.from(
				UserInfoActivity.this).inflate(R.layout.custom_dialog, null);
		// 创建修改昵称的Dialog
		final Dialog editNameDialog = new Dialog(UserInfoActivity.this,
				R.style.transparent_dialog);
		// The transparent dialog is shown first and its window content replaced after, prefilled
		// with the current name. Saving goes through UserInfoNicknameSaveListener, which receives
		// the field and the dialog.
		editNameDialog.show();

		editNameDialog.getWindow().setContentView(editNameLayout);
		editNameDialog.setCanceledOnTouchOutside(false);

		// 获取对话框上的控件
		View title = editNameLayout
				.findViewById(R.id.edit_username_dialog_title);
		TextView edit_title = (TextView) editNameLayout
				.findViewById(R.id.caption);
		TextView cancelEditBtn = (TextView) editNameLayout
				.findViewById(R.id.dialog_left_btn);
		TextView editBtn = (TextView) editNameLayout
				.findViewById(R.id.dialog_right_btn);
		final EditText editName = (EditText) editNameLayout
				.findViewById(R.id.edit_username_dialog);

		// 显示修改用户名对话框
		editName.setVisibility(View.VISIBLE);
		editName.setText(loginInfo.getUser_name());
		editName.setFocusable(true);
		focusEditText(editName);
		title.setVisibility(View.INVISIBLE);
		edit_title.setText("修改昵称");
		// 设置修改用户名对话框按钮监听
		cancelEditBtn
				.setOnClickListener(new UserInfoDialogDismissListener(this, editNameDialog));

		// 点击修改按钮，关闭对话框并刷新用户昵称
		editBtn.setOnClickListener(new UserInfoNicknameSaveListener(this, editName, editNameDialog));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 读取保存的登录信息
		loginInfo = CommonUtil.requireLoginInfo(getApplicationContext());

		if (loginInfo != null) {
			try {
				UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setLoginTo(0);
				// Counts come from the shared WordDatabase, and the database is closed right after
				// reading.
				WordDatabase wdSQLite = WordDatabase.getInstance();
				SQLiteDatabase dataBase = wdSQLite.getReadableDatabase();
				float ids = wdSQLite.countMasteredWords(dataBase);
				float allIds = wdSQLite.countWords(dataBase);
				dataBase.close();
				// An empty book counts as 100 words, which avoids dividing by zero and shows 0%.
				if (allIds == 0) {
					allIds = 100;
				}
				// For example, 37 mastered out of 120 gives 30.833…
				float percent = (ids * 100) / allIds;
				// Float rounding can reach exactly 100 before every word is mastered; that case
				// shows 99 instead.
				if (percent == 100 && ids < allIds) {
					percent = 99;
				}
				String mateName =UserSession.getInstance(getApplicationContext(), loginInfo.getId()).getCurrMaterialName();
				if (mateName != null && mateName.length() > 0) {
					// Always two decimals, so 30.833 shows as "30.83%" after the book name.
					DecimalFormat decimalFormat = new DecimalFormat("##0.00");
					progressView.setText(mateName + " " + decimalFormat.format(percent) + "%");
				} else {
					progressView.setText("");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			nameView.setText(loginInfo.getUser_name());

			// The portrait URL is built from the user id and the stored portrait name.
			ImageUtils.showImage(CommonUtil.portraitUrl(loginInfo.getId(), loginInfo.getPortrait_name()), portraitView);
		}
	}

	private void findViews() {
		nameView = (TextView) findViewById(R.id.name_userinfo);
		portraitView =(RoundedImageView) findViewById(R.id.portrait_userinfo);
		winCountView = (TextView) findViewById(R.id.winCount_userinfo);
		totalView = (TextView) findViewById(R.id.totalScore);
		progressView = (TextView) findViewById(R.id.mineClassClassName);
		achievementRow = (RelativeLayout) findViewById(R.id.row_achievement);
		mineRow = (LinearLayout) findViewById(R.id.LinearLayoutMine);

		subtitleView = (TextView) findViewById(R.id.mineMaterial);
		aboutRow = (LinearLayout) findViewById(R.id.row_about);
		tipView = (TextView) findViewById(R.id.publishTip);

		settingsRow =(LinearLayout) findViewById(R.id.LinearLayoutMineset);
		bottomLayout = (RelativeLayout) findViewById(R.id.mineBottomLayout);
		touchLayout = (LinearLayout) findViewById(R.id.userInfoLinearLayout);
	}

	//个人中心弹窗
	final void  showCenterDialog(){

		LayoutInflater layoutInflater = getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(UserInfoActivity.this);
		// Logs an analytics event, then shows a cancelable dialog. Tapping anywhere on its layout
		// closes it through UserInfoCancelDialogListener.
		MobclickAgent.onEvent(getApplicationContext(),"click_mine_cent");
		LinearLayout cenerdialogLayout = (LinearLayout) inflater.inflate(R.layout.userinfo_center_dialog, null);
		//创建对话框
		final Dialog dialog = new AlertDialog.Builder(UserInfoActivity.this).create();
		dialog.show();
		/**
		 * 设置对话框内容
		 */
		dialog.getWindow().setContentView(cenerdialogLayout);
		dialog.setCancelable(true);

		cenerdialogLayout.findViewById(R.id.dialog_left_btn);
		TextView BtnBiztv = (TextView) cenerdialogLayout.findViewById(R.id.edit_username_dialog_title);

		// 点击弹窗任意处关闭
		cenerdialogLayout.setOnClickListener(new UserInfoCancelDialogListener(this, dialog));

	}

}
