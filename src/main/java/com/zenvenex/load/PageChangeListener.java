/*
 * Relays ViewPager page selections to LauncherActivity so the dot indicator follows the page;
 * scroll progress and scroll state changes are ignored.
 */
package com.zenvenex.load;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageSelected(int currentPage) {
		// A position outside 0 to 2 matches no case and leaves the dots unchanged.
		switch (currentPage) {
		case 0:
			activity.selectFirstDot();

			break;

		case 1:
			activity.selectSecondDot();

			break;
		case 2:
			activity.selectThirdDot();

			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	} 
	
	final LauncherActivity activity;
	
	PageChangeListener(LauncherActivity activity) {
		this.activity = activity;
	}
	
}
