/*
 * Turns a click on a Fragment1 view into a "ko_flash_stop" broadcast from the hosting activity,
 * but only while the fragment's animState is 2.
 */
package com.zenvenex.practice;

import android.content.Intent;
import android.view.View;

class Fragment1ClickListener implements View.OnClickListener {
    final Fragment1 fragment;

    Fragment1ClickListener(Fragment1 f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (fragment.animState == 2) {
            Intent i = new Intent("ko_flash_stop");
            fragment.getActivity().sendBroadcast(i);
        }
    }
}
