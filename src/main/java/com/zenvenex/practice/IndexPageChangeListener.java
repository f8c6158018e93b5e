package com.zenvenex.practice;

import android.support.v4.view.bt;

class IndexPageChangeListener implements bt {
    final Index_Activity activity;

    IndexPageChangeListener(Index_Activity a) {
        activity = a;
    }

    @Override
    public void a(int i) {
        // Page 0 uses the large icon layout and page 1 the small one; other pages change nothing.
        if (i == 0) {
            activity.layoutIconsLarge();
        }
        if (i == 1) {
            activity.layoutIconsSmall();
        }
    }

    @Override
    public void a(int i, float v, int i2) {

    }

    @Override
    public void b(int i) {

    }
}
