/*
 * Supplies one ArticleListFragment page per ArticleTab in the list given at construction, and
 * titles each page with that tab's title. Before a new page is returned, it is told its position
 * and the tab's name through onCategorySelected. A null list gives zero pages.
 */
package com.ixrivel.weiyue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrivel.weiyue.bean.ArticleTab;
import com.ixrivel.weiyue.ui.fragment.ArticleListFragment;

import java.util.List;

public class ArticlePagerAdapter extends FragmentPagerAdapter {
    private List tabs = null;

    public ArticlePagerAdapter(FragmentManager fm, List list) {
        super(fm);
        this.tabs = list;
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return tabs != null ? ((ArticleTab) tabs.get(i)).getTitle() : null;
    }

    @Override
    public Fragment getItem(int position) {
        ArticleListFragment fragment = new ArticleListFragment();
        // The position becomes the page's selectedPosition, which that fragment passes as the
        // category for every load. This line assumes tabs is non-null, but with a null list
        // getCount is 0.
        fragment.onCategorySelected(position, ((ArticleTab) tabs.get(position)).getName());
        return fragment;
    }
}
