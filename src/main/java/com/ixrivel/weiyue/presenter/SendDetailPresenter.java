package com.ixrivel.weiyue.presenter;

/**
 * Rewards sent to one news item. event 266 loads the first page, 276 the next one.
 */
public interface SendDetailPresenter {
    void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh);
}
