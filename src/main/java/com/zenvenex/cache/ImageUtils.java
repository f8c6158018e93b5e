/*
 * Image helpers: shrinking a bitmap by re-encoding it as JPEG, showing remote images with a
 * fallback drawable, saving bitmaps to files, and showing achievement icons. showAchievementIcon
 * turns an achievement id or category into a file name, picks a density directory through
 * showAchievementIcons, and loadIcon either decodes the icon from the local directory or starts a
 * BitmapDownloadTask that fetches it from the web and saves it locally. Both trees use the same
 * subdirectory and file names, so a downloaded icon lands where the next call looks.
 */
package com.zenvenex.cache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import android.text.TextUtils;

import com.zenvenex.R;
import com.zenvenex.base.BaseUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils extends BaseUtil {

	/**
	 * 压缩Bitmap
	 */
	public static Bitmap compressBitmap(Bitmap bitmap) {
		// Quality starts at 50 and drops faster the further the JPEG is above 160 KB: by 30 above
		// 2000 KB, by 3 above 300 KB and by 2 above 200 KB, while 161–200 KB ends the loop. A 2500
		// KB first pass makes the next try use quality 20. The loop also stops when quality would
		// reach 0 or falls below 3.
		int options = 50;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		int sizeKb = baos.toByteArray().length / 1024;
		while (sizeKb > 160) {
			if (sizeKb > 2000) {
				options -= 30;
			} else if (sizeKb > 300) {
				options -= 3;
			} else if (sizeKb > 200) {
				options -= 2;
			} else {
				break;
			}
			if (options > 0) {
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			} else {
				break;
			}
			
			if(options<3){
				break;
			}
			sizeKb = baos.toByteArray().length / 1024;
		}
		// The result is decoded from the last JPEG bytes, so it carries JPEG loss and no alpha.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	protected ImageUtils() {
		super(null);
	}

	public static void showImage(final String imgUrl, final ImageView iv) {
		showImageOrPlaceholder(imgUrl, iv, R.drawable.ic_head_img,
				R.drawable.ic_head_img);
	}

	public static void showImageOrPlaceholder(final String imgUrl,
			final ImageView iv, final int asynResId, final int failResId) {
		final PlaceholderImageListener listener;

		// A null URL, or any URL containing the text "null", shows the fail drawable at once
		// without going to the loader.
		if (imgUrl == null) {
			iv.setImageResource(failResId);
			return;
		}

		if (imgUrl.indexOf("null") > -1) {
			iv.setImageResource(failResId);
			return;
		} else {
			// The listener swaps in failResId only if ImageLoader reports a failure.
			listener = new PlaceholderImageListener(failResId);
		}

		ImageLoader.getInstance().displayImage(imgUrl, iv, listener);
	}

	/**
	 * 获取成就类别对应的成就ID
	 */
	@SuppressWarnings("unchecked")
	public static <T> T partOfSpeechCode(T value, String partOfSpeech) {

		// 成就类别：名词
		if (partOfSpeech.equals("名词")) {
			value = (T) "A";
		}// 成就类别：形容词
		else if (partOfSpeech.equals("形容词")) {
			value = (T) "B";
		}
		// 成就类别：动词
		else if (partOfSpeech.equals("动词")) {
			value = (T) "C";
		}
		// 成就类别：副词
		else if (partOfSpeech.equals("副词")) {
			value = (T) "D";
		}// 成就类别：其他词性
		else if (partOfSpeech.equals("其他词性")) {
			value = (T) "E";
		}
		// 成就类别：生活
		else if (partOfSpeech.equals("生活")) {
			value = (T) "F";
		}
		// 成就类别：学科
		else if (partOfSpeech.equals("学科")) {
			value = (T) "G";
		}
		// Maps a category name to a letter A–G; any other name returns value unchanged, so a
		// caller that passes the name as value gets the name back.
		return value;
	}

	public static void saveBitmap(Bitmap bitmap, String filePath) {
		// Does nothing for an empty path or a null bitmap; if the file cannot be opened the error
		// is printed and nothing is written.
		if (TextUtils.isEmpty(filePath)|| bitmap == null) {
			return;
		}
		File f = new File(filePath);
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fOut != null) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			try {
				fOut.flush();
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 按屏幕宽度选择图标目录后显示成就图标
	 */
	private static boolean showAchievementIcons(ImageView iv,
			String dirName_hdpi, String dirName_xhdpi, String dirName_null,
			String path_local, String path_web, String picName, int screenWidth) {
		// Only widths of exactly 1280 or 1920 pixels use the xhdpi directory; every other width,
		// such as 1080, uses hdpi.
		boolean ret = false;
		switch (screenWidth) {
		case 1280:
			ret = loadIcon(iv, dirName_xhdpi, dirName_null, path_local,
					path_web, picName);
			break;
		case 1920:
			ret = loadIcon(iv, dirName_xhdpi, dirName_null, path_local,
					path_web, picName);
			break;
		default:
			ret = loadIcon(iv, dirName_hdpi, dirName_null, path_local,
					path_web, picName);
			break;
		}
		return ret;
	}

	/**
	 * 显示成就图标：这里是按不同分辨率显示
	 * 
	 * @param ct
	 * @param iv
	 * @param flag
	 *            成就id（Integer）或成就类别（String）
	 * @param isPopup
	 *            true 弹出框中的显示
	 * @param isArchieve
	 *            true 已获得的显示，false-未获得的显示
	 */
	@SuppressWarnings("rawtypes")
	public static <T> boolean showAchievementIcon(Context ct, T flag,
			boolean isPopup, boolean isArchieve, ImageView iv) {
		boolean ret = false;
		String path_local = PathConfig.achievementIconsDir;
		String path_web = "http://static.kowords.com/achievementIcons/";

		String dirName_hdpi = "hdpi/";
		String dirName_xhdpi = "xhdpi/";
		String dirName_popup_hdpi = "popup-hdpi/";
		String dirName_popup_xhdpi = "popup-xhdpi/";
		String dirName_null = null;

		String fileName_null = null;
		Class cls_1 = flag.getClass();
		Class cls_2 = Integer.class;
		Class cls_3 = String.class;

		String flagStr = String.valueOf(flag);
		System.out.println(flagStr);

		int screenWidth;
		// ct must be an Activity, since its window supplies the screen width.
		Activity ab = (Activity) ct;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		ab.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;

		// All four icon directories are created first, so the download task can save into
		// whichever one is chosen.
		ensureDirectory(dirName_hdpi, path_local);
		ensureDirectory(dirName_xhdpi, path_local);
		ensureDirectory(dirName_popup_hdpi, path_local);
		ensureDirectory(dirName_popup_xhdpi, path_local);

		if (isPopup) {
			if (cls_1.equals(cls_2)) {
				// Popup names carry underscores: id 7 becomes 7_.png, and category 名词 becomes
				// A__.png.
				fileName_null = flag + "_" + ".png";
			} else if (cls_1.equals(cls_3)) {
				fileName_null = partOfSpeechCode(flag, flagStr) + "_" + "_"
						+ ".png";
			}
			ret = showAchievementIcons(iv, dirName_popup_hdpi,
					dirName_popup_xhdpi, dirName_null, path_local, path_web,
					fileName_null, screenWidth);
			return ret;
		}

		// Outside popups id 7 gives 7.png, and a category gives its letter, A.png when earned and
		// A_.png when not. A flag of any other type leaves the name null, which concatenates as
		// the text "null".
		if (cls_1.equals(cls_2)) {
			fileName_null = flag + ".png";
		} else if (cls_1.equals(cls_3)) {
			flag = partOfSpeechCode(flag, flagStr);
			if (isArchieve) {
				fileName_null = flag + ".png";
			} else {
				fileName_null = flag + "_" + ".png";
			}
		}
		ret = showAchievementIcons(iv, dirName_hdpi, dirName_xhdpi,
				dirName_null, path_local, path_web, fileName_null,
				screenWidth);
		return ret;
	}

	/**
	 * 在 path_local 下创建 prefix 目录
	 */
	private static void ensureDirectory(String prefix, String path_local) {
		// Creates the directory when it is missing or when a plain file has that name.
		File file = new File(path_local + prefix);
		if (!file.exists() || file.isFile()) {
			file.mkdirs();
		}
	}

	/**
	 * 显示成就图标：从路径 path_local 获取图片，没有则从路径 path_web 获取图片并保存到本地。
	 * 
	 * @param iv
	 * @param dirName
	 * @param dirName_null
	 * @param path_local
	 * @param path_web
	 * @param fileName_null
	 */
	private static boolean loadIcon(ImageView iv, String dirName,
			String dirName_null, String path_local, String path_web,
			String fileName_null) {
		boolean ret;
		path_local += dirName + fileName_null;
		File file = new File(path_local);
		BitmapDownloadTask task = new BitmapDownloadTask(iv, file);
		// A cached icon is decoded and shown synchronously; otherwise the task downloads it, shows
		// it and saves it to this same file, so the next call takes this branch.
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(path_local);
			iv.setImageBitmap(bitmap);
			System.out.println(path_local + "->" + "从本地获取图标");
		} else {
			path_web += dirName + fileName_null;
			task.execute(new String[] { path_web });

			System.out.println(path_web + "->" + "从网络获取图标");
		}
		ret = task.success;
		return ret;
	}
}
