package com.ixrivel.weiyue.view;

import com.ixrivel.weiyue.bean.BookInfo;

/**
 * Delivers a BookInfo when it is first loaded and again when it is updated.
 */
public interface DetailView extends BaseView {
    void onDetailLoaded(BookInfo data);
    void onDetailUpdated(BookInfo data);
}
