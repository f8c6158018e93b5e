/*
 * Handles a tap on a Fragment2 row and logs a click_news analytics event. While animState is 2, it
 * only broadcasts ko_flash_stop. Otherwise it stores the row's id and index in static fields,
 * saves ko type 2 in AppPrefs, opens that row's result and sets fromPause.
 */
package com.zenvenex.practice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvenex.cache.AppPrefs;
import com.umeng.analytics.MobclickAgent;

class Fragment2ItemClickListener implements AdapterView.OnItemClickListener {
    final Fragment2 fragment;

    Fragment2ItemClickListener(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        MobclickAgent.onEvent(fragment.getActivity().getApplicationContext(),
                "click_news");
        if (fragment.animState == 2) {
            Intent i = new Intent("ko_flash_stop");
            fragment.getActivity().sendBroadcast(i);
        } else {
            Fragment2.pendingReadIds = Fragment2.notifyList.get(index).id;
            Fragment2.lastIndex = index;
            AppPrefs.getInstance(fragment.getActivity()).setKoType(2);
            fragment.openResult(index);
            Fragment2.fromPause = true;
        }
    }
}
