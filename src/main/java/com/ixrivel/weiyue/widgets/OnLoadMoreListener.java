package com.ixrivel.weiyue.widgets;

/**
 * Called by the load-more lists when scrolling reaches their end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
