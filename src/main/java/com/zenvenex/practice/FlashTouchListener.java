/*
 * Touch listener that acts only on ACTION_DOWN: while animState is 2 it broadcasts ko_flash_stop,
 * and otherwise it refreshes the fragment's stats and starts the water wave.
 */
package com.zenvenex.practice;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class FlashTouchListener implements View.OnTouchListener {
    final Fragment1 fragment;

    FlashTouchListener(Fragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (fragment.animState == 2) {
                Intent intent = new Intent("ko_flash_stop");
                fragment.getActivity().sendBroadcast(intent);
            } else {
                fragment.refreshStats();
                fragment.waterWave.startWave();
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
