/*
 * Sends a takeUp challenge request for the user whose KoUserinfo is the tapped view's tag, with
 * the auth parameters plus that user's id; TakeUpCallback handles the reply.
 */
package com.zenvenex.practice;

import android.view.View;

import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.KoUserinfo;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.AuthParams;

import java.util.Map;

class TakeUpClickListener implements View.OnClickListener {
    final Index_Activity activity;

    TakeUpClickListener(Index_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // isRequesting lets only one request run at a time; TakeUpCallback clears it on failure.
        if (activity.isRequesting) {
            return;
        }
        activity.isRequesting = true;
        KoUserinfo userInfo = (KoUserinfo) view.getTag();
        AppPrefs prefs = AppPrefs.getInstance(activity.getApplicationContext());
        // The id is saved before the request, so it stays stored even if the request fails.
        prefs.setInfoId(userInfo.getId());
        HttpRequester requester = new HttpRequester(activity.getApplicationContext());

        Map<String, String> params = AuthParams.buildAuthParams(activity.getApplicationContext());
        params.put("id", userInfo.getId());

        requester.postTypedMap(params, "https://service.example/API/challenge/takeUp", BaseModel.class, new TakeUpCallback(this, userInfo));
    }
}
