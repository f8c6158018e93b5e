/*
 * Handles the server reply to an uploaded KO result in which the player teased someone else. A
 * null reply clears the overtime flag and shows the give-up dialog, and a non-zero status does the
 * same after toasting the server msg. On status 0, the challenge id is stored through AppPrefs as
 * the info id and an analytics event is logged. A fresh shareTitle is then filled from
 * data.shareTitle when data exists, and the activity goes to its result.
 */
package com.zenvenex.ko;

import android.widget.Toast;

import com.zenvenex.bean.shareTitle;
import com.zenvenex.register.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;
import com.zenvenex.cache.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传KO结果（逗别人）后的服务器返回
 *
 */
class KoUploadCallback implements ResultCallback {
    final KOActivity activity;
    KoUploadCallback(KOActivity mActivity){
        this.activity = mActivity;
    }
    public void onResult(Object result) {
        if(result == null){
            activity.overtime = false;
            activity.showGiveUpDialog();
            return ;
        }
        String content = (String) result;
        String msg = null;
        JSONObject data = null;
        // The default of -10 makes a reply that lacks "status", or fails to parse before it, count
        // as a failure.
        int status = -10;
        String sub_title = null;
        String icon_path = null;
        String title = null;
        int id= 0;

        try {
            JSONObject jsonContent = new JSONObject(content);
            msg = jsonContent.has("msg") ? jsonContent.getString("msg") : null;
            data = jsonContent.has("data") ? jsonContent.getJSONObject("data") : null;
            status = jsonContent.has("status") ? jsonContent.getInt("status") : -10;
            // A missing challengeInfo becomes an empty object, so the id falls back to 0 instead
            // of failing.
            JSONObject challengeInfo = data != null && data.has("challengeInfo") ? data.getJSONObject("challengeInfo") : new JSONObject();
            JSONObject shareTitle = data != null && data.has("shareTitle") ? data.getJSONObject("shareTitle") : new JSONObject();
            id = challengeInfo.has("id")? challengeInfo.getInt("id"):0;
            sub_title = shareTitle.has("sub_title")?shareTitle.getString("sub_title"):null;
            icon_path = shareTitle.has("icon_path")?shareTitle.getString("icon_path"):null;
            if (shareTitle.has("id")) {
                shareTitle.getInt("id");
            }
            title = shareTitle.has("title")?shareTitle.getString("title"):null;
            if (shareTitle.has("type")) {
                shareTitle.getInt("type");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(status==0){
            // The id is stored as a string. For example, a reply with no challengeInfo.id stores
            // "0".
            AppPrefs.getInstance(activity.getApplicationContext()).setInfoId(String.valueOf(id));
            MobclickAgent.onEvent(activity.getApplicationContext(), "enter_pk_1");//进入pk结果1
            // When status is 0 but the reply has no "data", the activity's shareTitle is not
            // replaced and keeps its earlier value.
            if(data != null) {
                System.out.println("Alden->KOActivity->uploadKoResult->逗别人->"+result);
                activity.shareTitle = new shareTitle();
                activity.shareTitle.setTitle(title);
                activity.shareTitle.setSub_title(sub_title);
                activity.shareTitle.setIcon_path(icon_path);
            }
            activity.goToResult();
        }else{
            // The overtime flag is cleared before the toast and the dialog.
            activity.overtime = false;
            Toast.makeText(activity.getApplicationContext(),msg, Toast.LENGTH_SHORT).show();
            activity.showGiveUpDialog();
        }
    }
}
