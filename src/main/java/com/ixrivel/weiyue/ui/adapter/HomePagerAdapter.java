/*
 * Counts and titles pages from a list of ArticleTab. Every page, however, is a new
 * HomeListFragment that receives no tab data, so the pages differ only in their titles. A null
 * list gives zero pages and a null title.
 */
package com.ixrivel.weiyue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrivel.weiyue.bean.ArticleTab;
import com.ixrivel.weiyue.ui.fragment.HomeListFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter{
    private List tabs = null;
    public HomePagerAdapter(FragmentManager fm, List list){
        super (fm);
        tabs = list;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return tabs == null ? null : ((ArticleTab) tabs.get(i)).getTitle();
    }

    @Override
    public Fragment getItem(int i) {
        // The position i is ignored. No tab name or index reaches the fragment, which keeps its
        // own categoryType of 0.
        return new HomeListFragment();
    }
}
