/*
 * Broadcasts "ko_flash_stop" on every click, unlike Fragment1's listener, which first checks
 * animState.
 */
package com.zenvenex.practice;

import android.content.Intent;
import android.view.View;

//点击时发送停止广播
class Fragment2ClickListener implements View.OnClickListener {
    final Fragment2 fragment;

    Fragment2ClickListener(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent("ko_flash_stop");
        fragment.getActivity().sendBroadcast(i);
    }
}
