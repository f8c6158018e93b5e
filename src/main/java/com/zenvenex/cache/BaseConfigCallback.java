/*
 * Processes the base configuration reply. Gson parses it into BaseNormalData, and two of its
 * counts are copied into static KOApplication fields. The list of updated static resources is
 * reduced to an MD5 of its joined checksums and compared with the digest saved last time. When the
 * digests differ, a background thread fetches changed sound and achievement icon zips through
 * DeviceStateHelper and deletes local mp3 and png copies. Only then is the new digest stored.
 */
package com.zenvenex.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.BaseNormalData;
import com.zenvenex.bean.FileInfo;
import com.zenvenex.login.KOApplication;
import com.zenvenex.register.callback.ResultCallback;

import java.io.File;
import java.lang.reflect.ParameterizedType;

class BaseConfigCallback implements ResultCallback {
	private final DeviceStateHelper helper;
	private final Context context;

	BaseConfigCallback(DeviceStateHelper helper, Context context) {
		this.helper = helper;
		this.context = context;
	}

	@Override
	public void onResult(Object result) {
		if (result != null && result.toString().length() > 0) {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
					.create();
			BaseNormalData baseNormalData = new BaseNormalData();
			try {
				ParameterizedType type = HttpRequester.createParameterizedType(
						BaseNormalData.class, BaseNormalData.class);
				baseNormalData = (BaseNormalData) gson.fromJson(
						result.toString(), type);
			} catch (Exception e) {
            /*需要catch以防JsonSyntaxException*/
			}
			if (baseNormalData != null) {
				KOApplication.rowCount = baseNormalData.getCount();
				KOApplication.columnCount = baseNormalData.getDefaultPower();
				if (baseNormalData.getUpdatedStaticResourceList() != null) {
					// Checksums are joined in list order. The same files in a different order give
					// a different digest and start a new round of downloads.
					String md5sum = "";
					for (FileInfo updatedStaticResource : baseNormalData
							.getUpdatedStaticResourceList()) {
						md5sum += updatedStaticResource.getMd5();
					}
					String md5Result = CommonUtil.md5(md5sum);
					String uploadFilesMd5 = AppPrefs
							.getInstance(context).getUploadFilesMd5();
					// A matching digest means this exact list was already handled, so nothing is
					// downloaded or deleted.
					if (uploadFilesMd5.equals(md5Result)) {
						return;
					}
					// 下载会阻塞，不能在主线程中进行
					final java.util.List<FileInfo> files = baseNormalData.getUpdatedStaticResourceList();
					new Thread(new Runnable() {
					public void run() {
					try {
						for (FileInfo resfile : files) {
							if (resfile != null) {
								if (resfile.getPath().endsWith(".zip")) {
									// The path prefix chooses the target. "/sound" zips unpack
									// into the sound directory (kind 1), "/achievementIcons" zips
									// into the icon directory (kind 2), and other zips are
									// ignored.
									if (resfile.getPath().startsWith("/sound")) {
										helper.downloadZipResource(context, resfile.getPath(), 1);
									}
									if (resfile.getPath().startsWith("/achievementIcons")) {
										helper.downloadZipResource(context, resfile.getPath(), 2);
									}
								}
								// 删除本地已有的单个 mp3/png 文件
								if (resfile.getPath().endsWith(".mp3")
										|| resfile.getPath().endsWith(".png")) {
									String path = PathConfig.rootDir
											+ resfile.getPath();
									File file = new File(path);
									if (file.exists()) {
										try {
											file.delete();
										} catch (Exception e) {
										}
									}
								}
							}
						}
						// Reached only when the loop finishes without an exception. Otherwise the
						// digest stays unchanged and a later config reply processes the whole list
						// again.
						AppPrefs.getInstance(context)
								.setUploadFilesMd5(md5Result);
					} catch (Exception e) {
					}
					}
					}).start();
				}
			}
		}
	}
}
