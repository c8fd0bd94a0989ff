/*
 * Gives a FragmentPagerAdapter a list of fragments, with position indexing that list and the count
 * being its size.
 */
package cn.melvirio.garmerix.webComments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is kept by reference, not copied, so a later change to it also changes
        // what the pager sees.
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
