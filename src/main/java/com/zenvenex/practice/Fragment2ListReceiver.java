/*
 * Calls Fragment2's shrinkCard for every broadcast it receives, without reading the intent's
 * action or extras.
 */
package com.zenvenex.practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Fragment2ListReceiver extends BroadcastReceiver {
    final Fragment2 fragment;

    Fragment2ListReceiver(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.shrinkCard();
    }
}
