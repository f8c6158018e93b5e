/*
 * Handles the takeUp reply for the chosen user. Status 0 logs an analytics event, saves the user's
 * word count, opens KOAnimation with that user info and clears panelOpen. A null reply or a
 * non-zero status clears isRequesting so another tap can send again; a non-zero status also toasts
 * the server's message first.
 */
package com.zenvenex.practice;

import android.content.Intent;
import android.widget.Toast;

import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.KoUserinfo;
import com.zenvenex.ko.KOAnimation;
import com.zenvenex.register.callback.ResultCallback;
import com.zenvenex.cache.AppPrefs;
import com.umeng.analytics.MobclickAgent;

class TakeUpCallback implements ResultCallback {
    final TakeUpClickListener parent;
    private final KoUserinfo userInfo;

    TakeUpCallback(TakeUpClickListener parent, KoUserinfo userInfo) {
        this.parent = parent;
        this.userInfo = userInfo;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            parent.activity.isRequesting = false;
            return;
        }
        // A non-null result must be a BaseModel, matching the type TakeUpClickListener requests.
        BaseModel baseModel = (BaseModel) result;
        if (baseModel.getStatus() == 0) {
            MobclickAgent.onEvent(parent.activity.getApplicationContext(), "click_pk_2chioce");

            AppPrefs prefs = AppPrefs.getInstance(parent.activity.getApplicationContext());
            prefs.setWordsCount(userInfo.getCount());

            Intent intent = new Intent(parent.activity, KOAnimation.class);
            intent.putExtra("kouserinfo", userInfo);
            parent.activity.startActivity(intent);
            // isRequesting stays true after success, so further taps stay ignored.
            parent.activity.panelOpen = false;
        } else {
            Toast.makeText(parent.activity.getApplicationContext(), baseModel.getMsg(), Toast.LENGTH_SHORT).show();
            parent.activity.isRequesting = false;
        }
    }
}
