/*
 * Serves a fixed list of fragments to a ViewPager by position; both destroyItem overrides only
 * defer to FragmentPagerAdapter.
 */
package com.zenvenex.load;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The constructor replaces this empty default with the caller's list by reference, so later
	 * changes to that list change what the pager sees, without any notification.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);

		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// position must lie in 0 to size-1, otherwise List.get throws.
		return fragments.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
