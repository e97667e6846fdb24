package com.ixrivel.weiyue.presenter;

import android.app.Activity;

/**
 * event 266 loads the first page, 276 the next one.
 */
public interface ImagesListLoader {
    void loadListData(Activity activity, String requestTag, int event, int category, int page, boolean isSwipeRefresh);
}
