/*
 * Connects the home list page to a NewsLoader. Requests go out through loadListData, and the
 * loader answers on this object, which the constructor registers as its DataListener. Pages and
 * errors reach the ItemView unchanged, and item clicks go straight back to the same view.
 */
package com.ixrivel.weiyue.presenter.impl;

import android.content.Context;

import com.ixrivel.weiyue.bean.NewsPostPage;
import com.ixrivel.weiyue.bean.NewsPost;
import com.ixrivel.weiyue.data.PageLoader;
import com.ixrivel.weiyue.data.remote.NewsLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.presenter.HomeListPresenter;
import com.ixrivel.weiyue.view.ItemView;

/**
 * The loader hands the event back as the first argument of onDataLoaded: 266 fills the list,
 * 276 appends to it.
 */
public class HomeListPresenterImpl implements HomeListPresenter, DataListener {
    private ItemView view = null;
    private PageLoader loader = null;

    public HomeListPresenterImpl(Context context, ItemView view) {
        this.view = view;
        // Passing this makes the presenter the loader's callback, so onDataLoaded and onError
        // below are called by the loader.
        loader = new NewsLoader(context, this);
    }

    @Override
    public void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh) {
        loader.loadPage(requestTag, event, category, page);
    }

    @Override
    public void handleItemClick(int position, NewsPost item) {
        view.onItemUpdated(position, item);
    }

    @Override
    public void onDataLoaded(int event, Object data) {
        if (event == 266) {
            // The data is cast to NewsPostPage, so the loader must deliver that type for both
            // events; any other event value is ignored.
            view.onDataLoaded((NewsPostPage) data);
        } else if (event == 276) {
            view.onMoreLoaded((NewsPostPage) data);
        }
    }

    @Override
    public void onError(String msg) {
        view.onError(msg);
    }
}
