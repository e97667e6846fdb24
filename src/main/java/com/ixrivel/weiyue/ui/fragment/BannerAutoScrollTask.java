/*
 * Advances the banner pager by one page on every run, wrapping from the last page to the first,
 * and reposts itself on the pager every 4000 ms.
 */
package com.ixrivel.weiyue.ui.fragment;

class BannerAutoScrollTask implements Runnable {
    final ArticleListFragment fragment;

    BannerAutoScrollTask(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.dragging && fragment.resumed) {
            int index = fragment.bannerPager.getCurrentItem();
            index += 1;
            // With 5 banners, index 4 becomes 5 here and wraps to 0.
            if (index == fragment.bannerAdapter.getCount()) {
                index = 0;
            }
            fragment.bannerPager.setCurrentItem(index);
        }
        // The task is reposted even when the advance was skipped, so a drag or pause only costs
        // one tick.
        fragment.bannerPager.postDelayed(this, 4000);
    }
}
