/*
 * ImageLoader listener that puts the resource given at construction into the view when loading
 * fails; the other callbacks do nothing. The view is cast to ImageView, so the listener must only
 * serve ImageView targets.
 */
package com.zenvenex.cache;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PlaceholderImageListener implements ImageLoadingListener {
	private final int resId;

	PlaceholderImageListener(int resId) {
		this.resId = resId;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		((ImageView) view).setImageResource(resId);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
