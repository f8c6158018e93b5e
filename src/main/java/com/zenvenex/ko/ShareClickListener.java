/*
 * Opens the one-key share panel for the result screen. The title, subtitle and icon come from
 * shareInfo when present, and otherwise from finishResult. The icon path is appended to
 * staticHost, and the image is set, only when that path is non-empty. Both the title link and the
 * page link carry the user id and the stored info id.
 */
package com.zenvenex.ko;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.login.KOApplication;

class ShareClickListener implements View.OnClickListener {
    final KOResult result;

    ShareClickListener(KOResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        ShareSDK.initSDK(result, "YOUR_SHARESDK_APP_KEY");
        final OnekeyShare oks = new OnekeyShare();
        // The shared selection index is reset to 0 before each share.
        KOApplication.selectedIndex = 0;
        String title = null, content = null, imgUrl = null;
        // With no share title, finishResult must be non-null here or this line throws.
        if (result.shareInfo == null) {
            title = result.finishResult.getTitle();
            content = result.finishResult.getSub_title();
            if (result.finishResult.getIcon_path() != null && result.finishResult.getIcon_path().length() > 0) {
                imgUrl = result.staticHost + result.finishResult.getIcon_path();
            }
        } else {
            title = result.shareInfo.getTitle();
            content = result.shareInfo.getSub_title();
            if (result.shareInfo.getIcon_path() != null && result.shareInfo.getIcon_path().length() > 0) {
                imgUrl = result.staticHost + result.shareInfo.getIcon_path();
            }
        }
        oks.setTitle(title);
        oks.setText(content);
        if (imgUrl != null) {
            oks.setImageUrl(imgUrl);
        }
        // The title link and the page link are built the same way.
        oks.setTitleUrl("http://vocab.example/share1?userId=" + result.loginInfo.getId() + "&id=" + AppPrefs.getInstance(result.getApplicationContext()).getInfoId());
        oks.setUrl("http://vocab.example/share1?userId=" + result.loginInfo.getId() + "&id=" + AppPrefs.getInstance(result.getApplicationContext()).getInfoId());
        oks.show(result);
    }
}
