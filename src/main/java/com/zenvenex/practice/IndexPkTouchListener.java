/*
 * Drives Index_Activity's PK start button through touch events, and acts only while canStartBattle
 * is true. A press shows the pressed background. On release with no request in flight, it sets
 * isRequesting. Then, for a logged-in user with a network, it checks held words and power against
 * KOApplication's rowCount and columnCount before calling searchChallenge. Afterwards the button
 * background reflects canStartBattle.
 */
package com.zenvenex.practice;

import com.zenvenex.kowords.R;
import android.view.MotionEvent;
import android.view.View;

import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.cache.UserSession;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.login.KOApplication;
import com.umeng.analytics.MobclickAgent;

//PK处理函数
class IndexPkTouchListener implements View.OnTouchListener {
    final Index_Activity activity;

    IndexPkTouchListener(Index_Activity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and up return true, and other actions return false. While canStartBattle is false,
        // every event returns true and nothing else happens.
        boolean result = true;
        if (activity.canStartBattle) {
            LoginInfo _tempLoginInfo =
                    CommonUtil.requireLoginInfo(activity.getApplicationContext());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    activity.startButton.setBackgroundResource(R.drawable.icon_pk_backgroud_press);
                    break;
                case MotionEvent.ACTION_UP:
                    // isRequesting is set before the login, network and resource checks and is not
                    // cleared in this listener, so later releases are ignored until it is reset
                    // elsewhere, even when a check fails.
                    if (!activity.isRequesting) {
                        activity.isRequesting = true;
                        if (_tempLoginInfo != null) {// 已登录
                            activity.scoreText.setVisibility(View.INVISIBLE);
                            // A network type above zero counts as connected; otherwise the release
                            // only hides scoreText.
                            boolean isNet = CommonUtil.getNetworkType2(activity) > 0;
                            if (isNet) {//联网
                                UserSession session = UserSession
                                        .getInstance(activity.getApplicationContext(),
                                                _tempLoginInfo.getId());
                                // Both the held-word count and the power must reach their
                                // thresholds. If either falls short, the button keeps its pressed
                                // background.
                                if (session.getHoldWordsCount() >= KOApplication.rowCount
                                        && session.getPower() >= KOApplication.columnCount) {
                                    //行为统计
                                    MobclickAgent.onEvent(activity.getApplicationContext(), "click_pk");
                                    //发起申请流程
                                    activity.searchChallenge();
                                    // canStartBattle is read again after searchChallenge, so the
                                    // background follows its value at that point: normal when
                                    // true, grey when false.
                                    if (activity.canStartBattle) {
                                        activity.startButton.setBackgroundResource(R.drawable
                                                .icon_pk_backgroud);
                                    } else {
                                        activity.startButton.setBackgroundResource(R.drawable
                                                .icon_pk_backgroud_grey);
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }
}
