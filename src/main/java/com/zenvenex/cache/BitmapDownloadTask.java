/*
 * Downloads an image on a background thread, then on the UI thread shows it in the given ImageView
 * and writes it as PNG to the given file, so later loads can read it locally. doInBackground
 * fetches and decodes the URL in params[0], and onPostExecute hands the result to saveAndShow. The
 * success flag starts true and is set false when the URL cannot be read or no bitmap comes back.
 */
package com.zenvenex.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载图片并显示，操作文件
 */

class BitmapDownloadTask extends AsyncTask {
	ImageView imageView;
	File file;
	boolean success = true;

	public BitmapDownloadTask(ImageView imageview, File file2) {
		imageView = imageview;
		file = file2;
	}

	protected Bitmap downloadBitmap(String... params) {
		try {
			URL uri = new URL(params[0]);
			InputStream in = uri.openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		success = false;
		return null;
	}

	/**
	 * 显示并保存网络图片到本地
	 * 
	 * @param bitmap
	 */
	protected void saveAndShow(Bitmap bitmap) {
		// A failed download arrives here as null, so the view keeps whatever it showed before.
		if (bitmap == null) {
			success = false;
			return;
		}
		imageView.setImageBitmap(bitmap);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			success = true;
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast succeeds only when execute was given a String[], as loadIcon does.
		return downloadBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		saveAndShow((Bitmap) result);
	}

}
