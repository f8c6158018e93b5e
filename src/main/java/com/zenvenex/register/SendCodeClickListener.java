/*
 * Confirm button of the first screen's dialog: records the click_register2 analytics event and
 * requests an SMS code for the number.
 */
package com.zenvenex.register;

import android.app.Dialog;
import android.view.View;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.bean.BaseModel;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class SendCodeClickListener implements View.OnClickListener {
    final RegisterActivityFirst activity;
    private final Map params;
    private final String mobile;
    private final Dialog dialog;

    SendCodeClickListener(RegisterActivityFirst registerActivityFirst, Map params, String mobile, Dialog dialog) {
        this.activity = registerActivityFirst;
        this.params = params;
        this.mobile = mobile;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity.getApplicationContext(), "click_register2");
        AppPrefs.getInstance(this.activity.getApplicationContext()).setNewWorkFailCount(0);
        // Replaces the activity's progressDialog with a new one, which SendCodeCallback dismisses
        // on every outcome. The confirm dialog stays open and closes only on success.
        this.activity.progressDialog = CommonUtil.createDialog(this.activity, "正在提交数据，请稍等！");
        this.activity.progressDialog.show();
        // Posts the params map built in checkUserExist, which holds only the mobile entry.
        this.activity.httpClient.postTypedMap(this.params, "http://service.example/API/reg/getCode", BaseModel.class, new SendCodeCallback(this, this.mobile, this.dialog));
    }
}
