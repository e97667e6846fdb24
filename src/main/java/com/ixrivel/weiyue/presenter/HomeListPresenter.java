package com.ixrivel.weiyue.presenter;

import com.ixrivel.weiyue.bean.NewsPost;

/**
 * event 266 loads the first page, 276 the next one.
 */
public interface HomeListPresenter {
    void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh);

    void handleItemClick(int position, NewsPost item);
}
