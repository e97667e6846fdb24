/*
 * BaseView callbacks plus raw Lists for first and further loads, and one Article at a position.
 */
package com.ixrivel.weiyue.view;

import com.ixrivel.weiyue.bean.Article;

import java.util.List;

public interface ListListener extends BaseView {
    void onListLoaded(List list);

    void onMoreLoaded(List list);

    void onItemUpdated(int position, Article data);
}
