/*
 * Fixed storage paths under a KOWords directory on external storage, built once when the class
 * loads. The directory constants that callers append names to end with a slash; imageCacheDir does
 * not.
 */
package com.zenvenex.cache;

import android.os.Environment;

/**
 * 文件的存放路径配置
 */

public class PathConfig {
	public static final String rootDir = Environment.getExternalStorageDirectory() + "/KOWords/";

	// 保存头像的文件名
	public static final String headImgFile = rootDir + "HeadImg.jpeg";
	// 头像裁剪后保存的文件名
	public static final String cutHeadImgFile = rootDir + "cutHeadImg.jpeg";
	// 图片缓存存放目录
	public static final String imageCacheDir = rootDir + "ImageCach";
	// 声音文件存放目录
	public static final String soundDir = rootDir + "sound/";
	// 成就图标文件存放目录
	public static final String achievementIconsDir = rootDir + "achievementIcons/";

}
