/*
 * Serves a ready-made list of Fragment objects as pager pages, in list order, and reports the list
 * size as the page count.
 */
package com.ixrivel.weiyue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List fragments = null;

    public FragmentListPagerAdapter(FragmentManager fm, List list) {
        super(fm);
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns null when the list is null or the index is out of range. For example, i = -1 or
        // i = size both return null, and i = 0 returns the first fragment.
        return (fragments == null || i <= -1 || i >= fragments.size()) ? null : (Fragment) fragments.get(i);
    }
}
