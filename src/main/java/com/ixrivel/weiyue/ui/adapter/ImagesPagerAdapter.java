/*
 * Supplies one ImagesListFragment page per ArticleTab, titled with the tab's title. Each new page
 * is given its position and the tab's name through onCategorySelected before it is returned. A
 * null list gives zero pages.
 */
package com.ixrivel.weiyue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrivel.weiyue.bean.ArticleTab;
import com.ixrivel.weiyue.ui.fragment.ImagesListFragment;

import java.util.List;

public class ImagesPagerAdapter extends FragmentPagerAdapter{
    private List tabs = null;

    public ImagesPagerAdapter(FragmentManager fm, List list) {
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
    public Fragment getItem(int i) {
        ImagesListFragment fragment = new ImagesListFragment();
        // This assumes tabs is non-null and i is below tabs.size(); getCount keeps both true for
        // the pager's requests.
        fragment.onCategorySelected(i, ((ArticleTab) tabs.get(i)).getName());
        return fragment;
    }
}
