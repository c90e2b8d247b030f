/*
 * Feeds a ViewPager from a fixed list of fragments built by the caller: getItem returns the list
 * entry at the position and getCount returns the list's size. The list is stored, not copied, so
 * changing it afterwards changes the pages.
 */
package com.pelrevia.hbpay.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pager's pages. The page shown gets setUserVisibleHint(true), which TransFragment loads on.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mList;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
