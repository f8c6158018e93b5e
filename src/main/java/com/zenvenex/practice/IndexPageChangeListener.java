/*
 * Switches Index_Activity's icon layout when the ViewPager selects a page: page 0 uses the large
 * layout, page 1 the small one, and other pages change nothing. Scroll callbacks are ignored.
 */
package com.zenvenex.practice;

import android.support.v4.view.ViewPager;

class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
    final Index_Activity activity;

    IndexPageChangeListener(Index_Activity a) {
        activity = a;
    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            activity.layoutIconsLarge();
        }
        if (i == 1) {
            activity.layoutIconsSmall();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
