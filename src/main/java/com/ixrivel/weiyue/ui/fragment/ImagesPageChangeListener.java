/*
 * Tells the image list page that becomes selected which category it now shows, passing its
 * position and the tab name from the shared items list.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.support.v4.view.ViewPager;

import com.ixrivel.weiyue.bean.ArticleTab;

import java.util.List;

class ImagesPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagesContainerFragment fragment;
    final List items;
    ImagesPageChangeListener(ImagesContainerFragment fragment, List items) {
        this.fragment = fragment;
        this.items =items;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * instantiateItem is used to fetch the page's fragment, so the adapter must return an
     * ImagesListFragment and items must hold an ArticleTab at the same index.
     */
    @Override
    public void onPageSelected(int position) {
        ((ImagesListFragment)fragment.mViewPager.getAdapter()
                .instantiateItem(fragment.mViewPager, position))
                .onCategorySelected(position, ((ArticleTab)items.get(position)).getName());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
