/*
 * Interprets the server's reply to a delete request for Fragment2. A null result is logged as a
 * network failure. A JSON reply with status 0 sends message 1 to the fragment's handler, which
 * animates removal of the row at lastIndex.
 */
package com.zenvenex.practice;

import android.util.Log;

import com.zenvenex.register.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class Fragment2DeleteCallback implements ResultCallback {
    final Fragment2 fragment;

    Fragment2DeleteCallback(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void onResult(Object result) {
        System.out.println("我是通知要删除的数据：" + result);
        if (result == null) {
            Log.e("Tomas->Fragment2", "断网通知删除失败");
        } else {
            // Starting at a nonzero value means unparseable JSON, or a reply without status, falls
            // through to the server-error log.
            int status = 1;
            try {
                JSONObject jsonObject = new JSONObject((String) result);
                status = jsonObject.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status == 0) {
                fragment.handler.sendEmptyMessage(1);
                System.out.println("云端删除成功");
                System.out.println("Fragment2->deleteItemForServer->" + result);
            } else {
                Log.e("Tomas->Fragment2", "服务器异常");
            }
        }
    }
}
