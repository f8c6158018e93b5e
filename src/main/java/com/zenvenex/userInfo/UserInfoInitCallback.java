/*
 * Ignores the result it receives. It reads the stored user id, prints it, and sets the static
 * firstLaunch flag that lets a later quit confirmation log out.
 */
package com.zenvenex.userInfo;

import android.content.Context;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.register.callback.ResultCallback;

class UserInfoInitCallback implements ResultCallback {

    UserInfoInitCallback(Context cnt) {
        this.context = cnt;
    }

    @Override
    public void onResult(Object result) {
        String userId = AppPrefs.getInstance(context).getUserId();
        System.out.println("UserInfoActivity->initData->mCurrentId->" + userId);
        UserInfoActivity.firstLaunch = true;
    }

    private final Context context;
}
