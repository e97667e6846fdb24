/*
 * BaseView callbacks plus a NewsPage when loaded and when updated, and one NewsArticle at a
 * position.
 */
package com.ixrivel.weiyue.view;

import com.ixrivel.weiyue.bean.NewsArticle;
import com.ixrivel.weiyue.bean.NewsPage;

public interface SectionView extends BaseView {
    void onNoticeLoaded(NewsPage data);
    void onSectionUpdated(int position,NewsArticle data);
    void onNoticeUpdated(NewsPage data);
}
