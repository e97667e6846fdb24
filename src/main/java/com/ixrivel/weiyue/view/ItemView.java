package com.ixrivel.weiyue.view;

import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.bean.NewsPostPage;

/**
 * Delivers the first and further NewsPostPage, plus a NewsPost for one index.
 */
public interface ItemView extends BaseView {
    void onDataLoaded(NewsPostPage data);
    void onMoreLoaded(NewsPostPage data);
    void onItemUpdated(int index, NewsPost data);
}
