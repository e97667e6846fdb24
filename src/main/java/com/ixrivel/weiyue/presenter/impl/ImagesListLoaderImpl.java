/*
 * Connects the image list page to a PictureLoader. Each request carries the calling Activity on to
 * the loader, which answers on this object, registered as its DataListener in the constructor.
 * Pages and errors reach the InfoView unchanged.
 */
package com.ixrivel.weiyue.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.ixrivel.weiyue.bean.FocusPage;
import com.ixrivel.weiyue.callback.ActivityPageLoader;
import com.ixrivel.weiyue.data.remote.PictureLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.presenter.ImagesListLoader;
import com.ixrivel.weiyue.view.InfoView;

/**
 * The loader hands the event back as the first argument of onDataLoaded: 266 fills the list,
 * 276 appends to it.
 */
public class ImagesListLoaderImpl implements ImagesListLoader, DataListener {
    private InfoView view = null;
    private ActivityPageLoader loader = null;

    public ImagesListLoaderImpl(Context context, InfoView view) {
        this.view = view;
        // Passing this makes the presenter the loader's callback, so onDataLoaded and onError
        // below are called by the loader.
        loader = new PictureLoader(context, this);
    }

    @Override
    public void loadListData(Activity activity, String requestTag, int event, int category, int page, boolean isSwipeRefresh) {
        loader.loadPage(activity, requestTag, event, category, page);
    }

    @Override
    public void onDataLoaded(int event, Object data) {
        if (event == 266) {
            // The data is cast to FocusPage, so the loader must deliver that type for both events;
            // any other event value is ignored.
            view.onInfoLoaded((FocusPage) data);
        } else if (event == 276) {
            view.onInfoUpdated((FocusPage) data);
        }
    }

    @Override
    public void onError(String msg) {
        view.onError(msg);
    }
}
