/*
 * Connects a news item's comment list to a CommentLoader. The news id is fixed when the presenter
 * is built, so showing another item's comments needs a new presenter. The loader answers on this
 * object, its DataListener, and pages and errors reach the DetailView unchanged.
 */
package com.ixrivel.weiyue.presenter.impl;

import android.content.Context;

import com.ixrivel.weiyue.bean.CommentPage;
import com.ixrivel.weiyue.data.PageLoader;
import com.ixrivel.weiyue.data.remote.CommentLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.presenter.NewsDetailPresenter;
import com.ixrivel.weiyue.view.DetailView;

/**
 * The loader hands the event back as the first argument of onDataLoaded: 266 fills the list,
 * 276 appends to it.
 */
public class NewsDetailPresenterImpl implements NewsDetailPresenter, DataListener {
    private DetailView view = null;
    private PageLoader loader = null;

    public NewsDetailPresenterImpl(Context context, DetailView view, long newsId) {
        this.view = view;
        // Passing this makes the presenter the loader's callback for onDataLoaded and onError
        // below.
        loader = new CommentLoader(context, this, newsId);
    }

    @Override
    public void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh) {
        loader.loadPage(requestTag, event, category, page);
    }

    @Override
    public void onDataLoaded(int event, Object data) {
        if (event == 266) {
            // The data is cast to CommentPage, so the loader must deliver that type for both
            // events; any other event value is ignored.
            view.onDetailLoaded((CommentPage) data);
        } else if (event == 276) {
            view.onDetailUpdated((CommentPage) data);
        }
    }

    @Override
    public void onError(String msg) {
        view.onError(msg);
    }
}
