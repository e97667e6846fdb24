package com.ixrivel.weiyue.presenter;

import com.ixrivel.weiyue.bean.Article;

/**
 * event 266 loads the first page, 276 the next one.
 */
public interface ArticleListPresenter {
    void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh);

    void handleItemClick(int position, Article item);
}
