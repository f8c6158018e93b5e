/*
 * Runs off the main thread because it downloads the third-party icon from iconUri and saves it to
 * PathConfig.cutHeadImgFile. It then posts that file with the token and user id as a multipart
 * form to the portrait endpoint. PortraitUploadCallback gets the reply and this thread, through
 * which it reaches the activity.
 */
package com.zenvenex.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.http.RequestParams;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.cache.PathConfig;

import java.io.File;

/**
 * 下载第三方头像并上传到服务端的线程
 * 
 */
class PortraitUploadThread extends Thread {
	final LoginActivity activity;
	private final String iconUri;
	private final LoginInfo loginInfo;
	private final String userId;

	PortraitUploadThread(LoginActivity activity, String iconUri,
			LoginInfo loginInfo, String userId) {
		this.activity = activity;
		this.iconUri = iconUri;
		this.loginInfo = loginInfo;
		this.userId = userId;
	}

	@Override
	public void run() {
		System.out.println("执行upIcon方法，uri是：" + iconUri);
		Bitmap bitmap = CommonUtil.downloadBitmap(iconUri);
		System.out.println("我是第三方登录的图标：" + bitmap);
		ImageUtils.saveBitmap(bitmap, PathConfig.cutHeadImgFile);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 5;
		HttpRequester httpRequester = new HttpRequester(
				activity.getApplicationContext());
		// The file is read back from the same fixed path saveBitmap wrote to, so the upload sends
		// whatever that path holds after the save.
		File file = new File(PathConfig.cutHeadImgFile);
		RequestParams formBody = new RequestParams();
		formBody.addBodyParameter("token", loginInfo.getToken());
		formBody.addBodyParameter("userId", userId);
		formBody.addBodyParameter("file", file);
		httpRequester.postBody(formBody,
				"https://listen-app.example/API/sync/uploadPortrait", String.class,
				new PortraitUploadCallback(this, loginInfo));
	}
}
