/*
 * Connects a news item's detail list to a RelatedNewsLoader through loadRelatedPage. The news id
 * is fixed when the presenter is built, so another item needs a new presenter. The loader answers
 * on this object, its DataListener, and pages and errors reach the PageView unchanged.
 */
package com.ixrivel.weiyue.presenter.impl;

import android.content.Context;

import com.ixrivel.weiyue.bean.PageData;
import com.ixrivel.weiyue.data.RelatedPageLoader;
import com.ixrivel.weiyue.data.remote.RelatedNewsLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.presenter.SendDetailPresenter;
import com.ixrivel.weiyue.view.PageView;

/**
 * The loader hands the event back as the first argument of onDataLoaded: 266 fills the list,
 * 276 appends to it.
 */
public class SendDetailPresenterImpl implements SendDetailPresenter, DataListener {
    private PageView view = null;
    private RelatedPageLoader loader = null;

    public SendDetailPresenterImpl(Context context, PageView view, long newsId) {
        this.view = view;
        // Passing this makes the presenter the loader's callback for onDataLoaded and onError
        // below.
        loader = new RelatedNewsLoader(context, this, newsId);
    }

    @Override
    public void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh) {
        loader.loadRelatedPage(requestTag, event, category, page);
    }

    @Override
    public void onDataLoaded(int event, Object data) {
        if (event == 266) {
            // The data is cast to PageData, so the loader must deliver that type for both events;
            // any other event value is ignored.
            view.onPageLoaded((PageData) data);
        } else if (event == 276) {
            view.onPageUpdated((PageData) data);
        }
    }

    @Override
    public void onError(String msg) {
        view.onError(msg);
    }
}
