/*
 * Parses the reply to the sync request sent by AchievementClickListener and calls
 * showAchievementSetDialog on every path, whatever the outcome. Only a JSON body whose status is 0
 * and whose data object has a shareTitle entry changes state: Gson deserializes that entry into
 * activity.shareInfo.
 */
package com.zenvenex.practice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zenvenex.bean.shareTitle;
import com.zenvenex.register.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AchievementSyncCallback implements ResultCallback {
    final AchievementClickListener parent;

    AchievementSyncCallback(AchievementClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            parent.activity.showAchievementSetDialog();
            return;
        }

        String jsonStr = result.toString();
        try {
            if (jsonStr != null && jsonStr.length() > 0) {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Stays -100 when status is absent or not readable as an int, so such replies skip
                // the shareTitle step.
                int status = -100;
                if (jsonObj.has("status")) {
                    try {
                        status = jsonObj.getInt("status");
                    } catch (JSONException ignored) {
                    }
                }

                if (status == 0) {
                    // A status of 0 without data.shareTitle leaves shareInfo as it was.
                    if (jsonObj.has("data") && jsonObj.getJSONObject("data").has("shareTitle")) {
                        GsonBuilder gsonb = new GsonBuilder();
                        gsonb.setDateFormat("yyyy-MM-dd HH:mm:ss");
                        Gson gson = gsonb.create();
                        try {
                            String shareStr = jsonObj.getJSONObject("data").getString("shareTitle");
                            parent.activity.shareInfo = gson.fromJson(shareStr, shareTitle.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Reached after success and after every swallowed parse error alike, including a data
        // entry that is not a JSON object.
        parent.activity.showAchievementSetDialog();
    }
}
