/*
 * Forwards tab selections from the article pager to the list fragment on the selected page,
 * passing the page index and that tab's name. The pages list must be in the same order as the
 * pager adapter's pages, because one position indexes both.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.support.v4.view.ViewPager;

import com.ixrivel.weiyue.bean.ArticleTab;

import java.util.List;

class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {
    final ArticleContainerFragement containerFragment;
    final List pages;

    ArticlePageChangeListener(ArticleContainerFragement containerFragment, List pages){
        this.containerFragment = containerFragment;
        this.pages = pages;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ArticleListFragment selectedFragment = (ArticleListFragment)containerFragment.mViewPager.getAdapter().instantiateItem(containerFragment.mViewPager,position);
        ArticleTab page = (ArticleTab)pages.get(position);
        selectedFragment.onCategorySelected(position,page.getName());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
