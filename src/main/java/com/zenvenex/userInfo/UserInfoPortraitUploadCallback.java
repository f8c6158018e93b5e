/*
 * Handles the reply to a portrait upload. It parses the reply as JSON and, on status 0, compresses
 * the cropped head image. When the reply also names a file extension, it stores that name in the
 * login info and session and shows the new portrait from its URL.
 */
package com.zenvenex.userInfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.cache.PathConfig;
import com.zenvenex.cache.UserSession;
import com.zenvenex.register.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoPortraitUploadCallback implements ResultCallback {

    @Override
    public void onResult(Object resultObj) {
        if (resultObj != null) {
            try {
                JSONObject jObj = new JSONObject(resultObj.toString());
                if (jObj != null) {
                    // A missing status key or any nonzero status skips all updates, and a reply
                    // that is not valid JSON ends in the catch below.
                    if (jObj.has("status") && jObj.getInt("status") == 0) {
                        Bitmap bitmap = BitmapFactory.decodeFile(PathConfig.cutHeadImgFile, decodeOptions);
                        ImageUtils.compressBitmap(bitmap);
                        if (jObj.has("fileExtName")) {
                            owner.loginInfo.setPortrait_name(jObj.getString("fileExtName"));
                            // The portrait name is saved to two sessions, one keyed by the stored
                            // user id and one by the login info id.
                            UserSession.getInstance(owner, AppPrefs.getInstance(owner).getUserId()).setPortraitName(jObj.getString("fileExtName"));
                            ImageUtils.showImage(CommonUtil.portraitUrl(owner.loginInfo.getId(), owner.loginInfo.getPortrait_name()), owner.portraitView);
                            UserSession.getInstance(owner.getApplicationContext(), owner.loginInfo.getId()).setPortraitName(owner.loginInfo.getPortrait_name());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    UserInfoPortraitUploadCallback(UserInfoActivity userInfoActivity, BitmapFactory.Options options) {
        this.owner = userInfoActivity;
        this.decodeOptions = options;
    }

    final UserInfoActivity owner;
    private final BitmapFactory.Options decodeOptions;
}
