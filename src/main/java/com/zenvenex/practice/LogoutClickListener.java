/*
 * Click listener that casts the application to KOApplication and calls its getLoginInfo; the cast
 * throws ClassCastException if the application is another class.
 */
package com.zenvenex.practice;

import android.view.View;

import com.zenvenex.login.KOApplication;

class LogoutClickListener implements View.OnClickListener {
    final Index_Activity activity;

    LogoutClickListener(Index_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KOApplication app = (KOApplication) activity.getApplication();
        app.getLoginInfo();
    }
}
