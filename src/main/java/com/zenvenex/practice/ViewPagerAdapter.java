/*
 * FragmentPagerAdapter that serves pages from the fragment list it is given. Index_Activity passes
 * a list of two fragments.
 */
package com.zenvenex.practice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The empty list here is replaced by the constructor, which keeps a reference to the caller's
     * list rather than a copy.
     */
    private List<Fragment> fragments = new ArrayList();

    public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within 0 to getCount() - 1, otherwise the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Both destroyItem overloads only call the superclass version.
        super.destroyItem(container, position, object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
