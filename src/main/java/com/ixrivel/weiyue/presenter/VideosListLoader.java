package com.ixrivel.weiyue.presenter;

import com.ixrivel.weiyue.bean.NewsArticle;

/**
 * event 266 loads the first page, 276 the next one.
 */
public interface VideosListLoader {
    void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh);

    void handleItemClick(int position, NewsArticle item);
}
