/*
 * Performs Fragment2's list updates on this handler's thread. Message 0 refreshes the empty state
 * and the adapter, and every other what value animates removal of the row at lastIndex.
 */
package com.zenvenex.practice;

import android.os.Handler;
import android.os.Message;

class Fragment2Handler extends Handler {
    final Fragment2 fragment;

    Fragment2Handler(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            fragment.updateEmptyState();
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.playRemoveAnimation(Fragment2.lastIndex);
        }
        super.handleMessage(msg);
    }
}
