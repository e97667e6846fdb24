/*
 * Keeps the article list's banner caption, page counter and drag flag in step with the banner
 * pager. It does this by writing to the fragment's fields whenever a page is selected or the
 * scroll state changes.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.support.v4.view.ViewPager;

class ArticleBannerPageListener implements ViewPager.OnPageChangeListener {
    final ArticleListFragment fragment;

    ArticleBannerPageListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A null title leaves the previous caption in place rather than clearing it; getPageTitle
        // gives null when the banner has no articles.
        if (fragment.bannerAdapter.getPageTitle(position) != null) {
            fragment.bannerTitleText.setText(fragment.bannerAdapter.getPageTitle(position));
        }
        // The counter is 1-based, so selecting position 2 of 5 banners shows "3/5".
        fragment.pageIndexText.setText((position + 1) + "/" + fragment.bannerAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // dragging is true only while the user drags. BannerAutoScrollTask checks it so
        // auto-advance pauses during a drag.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                fragment.dragging = true;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                fragment.dragging = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                fragment.dragging = false;
                break;
        }
    }
}
