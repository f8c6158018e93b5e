/*
 * Handles the server reply to the opponent search started by Index_Activity.searchChallenge,
 * always clearing the activity's isRequesting flag on the null, unparsable, status-0 read failure,
 * status-1 and missing-status paths. A status of 0 stores a KO type of 1 and the word count, then
 * opens KOAnimation. A status of 1 stores a KO type of 2, parses the reply into KoUserinfo
 * opponents, broadcasts "ko_flash_start" so the activity's FlashStartReceiver opens the panel, and
 * fills the activity's shared opponent view lists. A reply with no "status" key shows the
 * no-network toast.
 */
package com.zenvenex.practice;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenex.R;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.BaseModelList;
import com.zenvenex.bean.KoUserinfo;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.ko.KOAnimation;
import com.zenvenex.register.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Challenge Search Callback
 */
class ChallengeSearchCallback implements ResultCallback {
    final Index_Activity activity;

    ChallengeSearchCallback(Index_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        // A null reply counts as a finished request: the flag is cleared so another search can be
        // sent, and nothing is shown.
        if (o == null) {
            activity.isRequesting = false;
            return;
        }
        JSONObject jsonObject = null;
        try {
            // The reply is parsed once here to read status and count; the status-1 branch parses
            // the same text again with Gson into typed objects.
            jsonObject = new JSONObject(o.toString());
        } catch (JSONException e1) {
            activity.isRequesting = false;
            e1.printStackTrace();
            return;
        }
        if (jsonObject.has("status")) {
            // Starts at -1 so that a "status" value that is not an int matches neither branch
            // below; only the flag is cleared.
            int status = -1;
            try {
                //获取返回的状况
                status = jsonObject.getInt("status");
            } catch (JSONException e) {
                activity.isRequesting = false;
                e.printStackTrace();
            }
            // Status 0 stores a KO type of 1 and opens KOAnimation. FLAG_ACTIVITY_SINGLE_TOP
            // reuses that screen if it is already on top of the stack.
            if (status == 0) {
                AppPrefs.getInstance(activity.getApplicationContext()).setKoType(1);
                //获取当前单词总数
                int count = 0;
                try {
                    // If "count" is missing or not an int, setWordsCount is skipped, so the
                    // previously stored word count stays.
                    count = jsonObject.getInt("count");
                    AppPrefs.getInstance(activity.getApplicationContext()).setWordsCount(count);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(activity, KOAnimation.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } else if (status == 1) {
                // The date format lets Gson read any "yyyy-MM-dd HH:mm:ss" date fields in the
                // reply.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // Builds the generic type BaseModelList<KoUserinfo> so Gson creates KoUserinfo
                // objects for the data list, not plain maps.
                ParameterizedType type = HttpRequester.createParameterizedType(BaseModelList.class, KoUserinfo.class);
                BaseModelList baseModelList = (BaseModelList) gson.fromJson(o.toString(), type);
                MobclickAgent.onEvent(activity.getApplicationContext(), "enter_pk_2chioce");
                AppPrefs.getInstance(activity.getApplicationContext()).setKoType(2);
                //发送广播
                Intent other = new Intent("ko_flash_start");
                activity.sendBroadcast(other);
                //展示对手
                int index = 0;
                // Non-null entries fill slots 0 to 3 in order, and null entries take no slot. A
                // fifth non-null entry throws IndexOutOfBoundsException. Slots past the last
                // filled one are hidden.
                for (KoUserinfo item : (List<KoUserinfo>) baseModelList.getData()) {
                    if (item != null) {
                        activity.userItemLayouts.get(index).setVisibility(View.VISIBLE);
                        activity.userItemLayouts.get(index).setTag(item);
                        activity.userNameViews.get(index).setText(item.getUser_name());
                        ImageUtils.showImage(CommonUtil.portraitUrl(String.valueOf(item.getUser_id()), item
                                .getPortrait_name()), activity.userAvatars.get(index));
                        index += 1;
                    }
                }
                // Continues from the first unfilled slot. For example, two opponents fill slots 0
                // and 1, and slots 2 and 3 are hidden.
                for (; index < activity.userItemLayouts.size(); index++) {
                    activity.userItemLayouts.get(index).setVisibility(View.GONE);
                }
                activity.isRequesting = false;
            }
        } else {
            // A reply without "status" is reported with the no-network text rather than a server
            // error.
            activity.isRequesting = false;
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_network), Toast
                    .LENGTH_SHORT).show();
        }
    }
}
