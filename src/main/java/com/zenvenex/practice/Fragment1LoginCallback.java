/*
 * Handles the user-info response. For a non-null result with status 0, it stores the returned
 * login info on the fragment and on the application, and copies the lost, won and money counts
 * into that user's UserSession. It then decrements the fragment's mode and refreshes the stats
 * display. Any other result is ignored.
 */
package com.zenvenex.practice;

import com.zenvenex.cache.UserSession;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.login.KOApplication;
import com.zenvenex.register.callback.ResultCallback;

class Fragment1LoginCallback implements ResultCallback {
    final Fragment1 fragment;

    Fragment1LoginCallback(Fragment1 f) {
        fragment = f;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            BaseModel response = (BaseModel) result;
            if (response.getStatus() == 0) {
                MyInfoData d = (MyInfoData) response.getData();
                fragment.loginInfo = d.getUserInfo();
                ((KOApplication) fragment.getActivity().getApplicationContext())
                        .setLoginInfo(fragment.loginInfo);
                UserSession session =
                        UserSession.getInstance(fragment.getActivity().getApplicationContext(),
                                fragment.loginInfo.getId());
                //保存服务器查询到的胜负信息
                session.setFailCount(fragment.loginInfo.getLost());
                session.setWinCount(fragment.loginInfo.getWon());
                session.setKoMoney(fragment.loginInfo.getMoney());
                // Changing mode also ends a running Fragment1ProgressRunnable loop, because that
                // loop stops once mode differs from the value it captured at start.
                fragment.mode -= 1;
                //更新界面
                fragment.refreshStats();
            }
        }
    }
}
