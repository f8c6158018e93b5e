/*
 * Next button on the first screen: records the click_register1 analytics event and then starts the
 * existence check. It is reachable only after PhoneTextWatcher has enabled the button.
 */
package com.zenvenex.register;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class NextClickListener implements View.OnClickListener {
    final RegisterActivityFirst activity;

    NextClickListener(RegisterActivityFirst registerActivityFirst) {
        this.activity = registerActivityFirst;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity.getApplicationContext(), "click_register1");
        this.activity.checkUserExist();
    }
}
