package com.ixrivel.weiyue.presenter;

/**
 * Comments of one news item. event 266 loads the first page, 276 the next one.
 */
public interface NewsDetailPresenter {
    void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh);
}
