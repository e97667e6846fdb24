package com.ixrivel.weiyue.view;

import com.ixrivel.weiyue.bean.CommentPage;

/**
 * Delivers a CommentPage when it is first loaded and again when it is updated.
 */
public interface DetailView extends BaseView {
    void onDetailLoaded(CommentPage data);
    void onDetailUpdated(CommentPage data);
}
