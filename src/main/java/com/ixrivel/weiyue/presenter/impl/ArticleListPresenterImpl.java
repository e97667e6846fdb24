/*
 * Connects an article list page to an ArticleLoader. Requests go out through loadListData, and the
 * loader answers on this object, which the constructor registers as its DataListener. Results and
 * errors reach the ListListener unchanged, and item clicks go straight back to the same view.
 */
package com.ixrivel.weiyue.presenter.impl;

import android.content.Context;

import com.ixrivel.weiyue.bean.Article;
import com.ixrivel.weiyue.data.PageLoader;
import com.ixrivel.weiyue.data.remote.ArticleLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.presenter.ArticleListPresenter;
import com.ixrivel.weiyue.view.ListListener;

import java.util.List;

/**
 * The loader hands the event back as the first argument of onDataLoaded: 266 fills the list,
 * 276 appends to it.
 */
public class ArticleListPresenterImpl implements ArticleListPresenter, DataListener {
    private ListListener view = null;
    private PageLoader loader = null;

    public ArticleListPresenterImpl(Context context, ListListener view) {
        this.view = view;
        // Passing this makes the presenter the loader's callback, so onDataLoaded and onError
        // below are called by the loader.
        loader = new ArticleLoader(context, this);
    }

    @Override
    public void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh) {
        loader.loadPage(requestTag, event, category, page);
    }

    @Override
    public void handleItemClick(int position, Article item) {
        view.onItemUpdated(position, item);
    }

    @Override
    public void onDataLoaded(int event, Object data) {
        if (event == 266) {
            // The data is cast to a raw List, so the loader must deliver a List for both events;
            // any other event value is ignored.
            view.onListLoaded((List) data);
        } else if (event == 276) {
            view.onMoreLoaded((List) data);
        }
    }

    @Override
    public void onError(String msg) {
        view.onError(msg);
    }
}
