package com.ixrivel.weiyue.view;

import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.bean.ChapterInfo;

/**
 * Delivers the first and further ChapterInfo, plus a NewsPost for one index.
 */
public interface ItemView extends BaseView {
    void onDataLoaded(ChapterInfo data);
    void onMoreLoaded(ChapterInfo data);
    void onItemUpdated(int index, NewsPost data);
}
