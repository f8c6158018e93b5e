/* Stand-in for ShareSDK's share panel (see cn.sharesdk.framework.ShareSDK): show() reports completion. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class OnekeyShare {
	private String title, text, url;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setComment(String comment) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Only logs and toasts success; no share panel opens and nothing is sent.
	 */
	public void show(Context context) {
		Log.i("OnekeyShare", title + " | " + text + " | " + url);
		Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
	}
}
