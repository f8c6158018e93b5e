/*
 * Rebuilds Fragment2's shared notifyList from the server's record list. A non-null JSON string
 * with a data array and status 0 is walked element by element. Gson maps each challengeInfo object
 * into a koFinishResult, and the shareTitle fields are copied onto it. The kept items go through
 * toBean in order, and message 0 then tells the handler to refresh the empty state and the
 * adapter.
 */
package com.zenvenex.practice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.koFinishResult;
import com.zenvenex.register.callback.ResultCallback;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Fragment2DataCallback implements ResultCallback {
    final Fragment2 fragment;

    Fragment2DataCallback(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            String jsonString = (String) result;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // A response with no data, or with a nonzero status, leaves notifyList and the
                // screen unchanged.
                if (jsonObject.has("data")) {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        List<koFinishResult> items = new ArrayList<>();
                        //解析云端记录
                        for (int i2 = 0; i2 < dataArray.length(); i2++) {
                            JSONObject itemJsonObject = dataArray.getJSONObject(i2);
                            // Date fields in challengeInfo must match the yyyy-MM-dd HH:mm:ss
                            // pattern.
                            Gson gson = new GsonBuilder().setDateFormat(
                                    "yyyy-MM-dd HH:mm:ss").create();
                            ParameterizedType type = HttpRequester.createParameterizedType
                                    (koFinishResult.class);
                            // Every element needs a challengeInfo object; one without it raises
                            // JSONException and aborts the rest, and the old list stays.
                            JSONObject challenge = itemJsonObject.getJSONObject("challengeInfo");
                            koFinishResult item = gson.fromJson(challenge.toString(), type);
                            // Elements without shareTitle are parsed but dropped. For example, 5
                            // records of which 2 lack shareTitle yield 3 list entries.
                            if (itemJsonObject.has("shareTitle")) {
                                JSONObject sharetitle = itemJsonObject.getJSONObject("shareTitle");
                                // All three shareTitle fields are required: a missing one throws
                                // JSONException and, like a missing challengeInfo, leaves the old
                                // list in place.
                                String sub_title = sharetitle.getString("sub_title");
                                String icon_path = sharetitle.getString("icon_path");
                                String title = sharetitle.getString("title");
                                item.setTitle(title);
                                item.setSub_title(sub_title);
                                item.setIcon_path(icon_path);
                                items.add(item);
                            }
                        }
                        //清空原有数据
                        Fragment2.notifyList.clear();
                        for (int j = 0; j < items.size(); j++) {
                            Fragment2.notifyList.add(fragment.toBean(items.get(j)));
                        }
                        //刷新适配器
                        fragment.handler.sendEmptyMessage(0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
