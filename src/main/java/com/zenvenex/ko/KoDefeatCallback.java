/*
 * Handles the server reply to an uploaded KO result in which the player was the one teased, and
 * turns it into the activity's finish result. A null reply clears the activity's overtime flag and
 * shows the give-up dialog. Otherwise the reply string is parsed for msg, status,
 * data.challengeInfo and data.shareTitle. When status is 0 and challengeInfo exists, Gson maps
 * challengeInfo into koFinishResult, the share title fields are copied onto it, and the activity
 * goes to its result. Any other outcome toasts msg and clears overtime.
 */
package com.zenvenex.ko;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.koFinishResult;
import com.zenvenex.register.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.ParameterizedType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 上传KO结果（被别人逗）后的服务器返回
 *
 */
class KoDefeatCallback implements ResultCallback {
    final KOActivity activity;
    KoDefeatCallback(KOActivity mactivity){
        this.activity = mactivity;
    }
    public void onResult(Object result) {

        // A null result stops here, before any parsing.
        if(result == null){
            activity.overtime = false;
            activity.showGiveUpDialog();
            return ;
        }
        // The result must be a String. Any other type throws ClassCastException here, outside the
        // try.
        String content = (String) result;
        String msg = null;
        JSONObject data = null;
        // Unlike the upload callback, the default is 0, the success code, so a response without
        // "status" is handled as success when it holds a challengeInfo.
        int status = 0;
        JSONObject challengeInfo = null;

        String sub_title = null;
        String icon_path = null;
        String title = null;

        // If parsing throws partway, fields already read keep their values. For example, a reply
        // that is not JSON leaves status 0 and challengeInfo null, so the else branch runs with
        // msg still null.
        try {
            JSONObject jsonContent = new JSONObject(content);
            msg = jsonContent.has("msg") ? jsonContent.getString("msg") : null;
            data = jsonContent.has("data") ? jsonContent.getJSONObject("data") : null;
            status = jsonContent.has("status") ? jsonContent.getInt("status") : 0;
            challengeInfo = data != null && data.has("challengeInfo")?data.getJSONObject("challengeInfo"):null;
            // A missing shareTitle becomes an empty object, so each has() check below fails and
            // the title fields stay null instead of causing a null dereference.
            JSONObject shareTitle = data != null && data.has("shareTitle")?data.getJSONObject("shareTitle"):new JSONObject();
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
        // Both conditions are needed: a status of 0 without a challengeInfo still takes the else
        // branch.
        if(status == 0 && challengeInfo != null){
            MobclickAgent.onEvent(activity.getApplicationContext(), "enter_pk_2");//进入pk结果2
            // Date fields inside challengeInfo must use the "yyyy-MM-dd HH:mm:ss" pattern for Gson
            // to parse them.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            ParameterizedType parameterizedType = HttpRequester.createParameterizedType(koFinishResult.class);
            activity.finishResult = gson.fromJson(challengeInfo.toString(), parameterizedType);
            // challengeInfo can only be non-null when data was non-null, so the title fields are
            // always copied on this path, possibly as nulls.
            if(data != null) {
                System.out.println("Alden->KOActivity->uploadKoResult->被别人逗->"+data);
                activity.finishResult.setTitle(title);
                activity.finishResult.setSub_title(sub_title);
                activity.finishResult.setIcon_path(icon_path);
            }

            activity.goToResult();
        }else{
            Toast.makeText(activity.getApplicationContext(),msg, Toast.LENGTH_SHORT).show();
            // Unlike the upload callback, this failure path does not show the give-up dialog.
            activity.overtime = false;
        }
    }
}
