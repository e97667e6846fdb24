/*
 * Loads one page of pictures for a category and reports it to a DataListener. loadPage takes the
 * calling Activity and passes it, inside a PictureCallback, to ApiClient. The reply is parsed on a
 * PictureParseThread, which fills pictureInfo and items and then posts to PictureHandler.
 */
package com.ixrivel.weiyue.data.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.ixrivel.weiyue.bean.FocusPage;
import com.ixrivel.weiyue.callback.ActivityPageLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PictureLoader implements ActivityPageLoader {
    DataListener listener = null;
    /**
     * Image entries built by JsonParser.loadImageSizes; each parsed page that has a list replaces
     * this field rather than adding to it.
     */
    List items = new ArrayList();
    Handler handler = new PictureHandler(this);
    private HashMap params;
    /**
     * Parsed page set by PictureParseThread before it posts what 0, and read by PictureHandler.
     */
    FocusPage pictureInfo;
    String responseJson;
    private Context context;
    int event;
    public PictureLoader(Context context, DataListener listener) {
        this.listener = listener;
        params = new HashMap();
        this.context = context;
    }

    @Override
    public void loadPage(Activity activity, String key, int event, int category, int page) {
        params.clear();
        this.event = event;
        // The category is zero-based and the server code one-based, so category 0 is sent as code
        // 1 and category 2 as code 3.
        params.put("code", String.valueOf(category + 1));
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(2));
        ApiClient.getWithParams(context, "https://backend.example:8080/api/pictures", params, new PictureCallback(this, activity));
    }
}
