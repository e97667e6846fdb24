/*
 * Connects the video list page to a VideoLoader. Requests go out through loadListData, and the
 * loader answers on this object, which the constructor registers as its DataListener. Pages and
 * errors reach the SectionView unchanged, and item clicks go back to the same view as section
 * updates.
 */
package com.ixrivel.weiyue.presenter.impl;

import android.content.Context;

import com.ixrivel.weiyue.bean.NewsArticle;
import com.ixrivel.weiyue.bean.NewsPage;
import com.ixrivel.weiyue.data.PageLoader;
import com.ixrivel.weiyue.data.remote.VideoLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.presenter.VideosListLoader;
import com.ixrivel.weiyue.view.SectionView;

/**
 * The loader hands the event back as the first argument of onDataLoaded: 266 fills the list,
 * 276 appends to it.
 */
public class VideosListLoaderImpl implements VideosListLoader, DataListener {
    private SectionView view = null;
    private PageLoader loader = null;

    public VideosListLoaderImpl(Context context, SectionView view) {
        this.view = view;
        // Passing this makes the presenter the loader's callback, so onDataLoaded and onError
        // below are called by the loader.
        loader = new VideoLoader(context, this);
    }

    @Override
    public void loadListData(String requestTag, int event, int category, int page, boolean isSwipeRefresh) {
        loader.loadPage(requestTag, event, category, page);
    }

    @Override
    public void handleItemClick(int position, NewsArticle item) {
        view.onSectionUpdated(position, item);
    }

    @Override
    public void onDataLoaded(int event, Object data) {
        if (event == 266) {
            // The data is cast to NewsPage, so the loader must deliver that type for both events;
            // any other event value is ignored.
            view.onNoticeLoaded((NewsPage) data);
        } else if (event == 276) {
            view.onNoticeUpdated((NewsPage) data);
        }
    }

    @Override
    public void onError(String msg) {
        view.onError(msg);
    }
}
