/*
 * Requests one page of videos for a chosen category and reports it to a DataListener. loadPage
 * saves the event, rebuilds params with code, page and type 3, and gives ApiClient a
 * VideoCallback. VideoHandler later parses loader.responseJson into a NewsPage.
 */
package com.ixrivel.weiyue.data.remote;

import android.content.Context;
import android.os.Handler;

import com.ixrivel.weiyue.data.PageLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.network.ApiClient;

import java.util.HashMap;

public class VideoLoader implements PageLoader {
    DataListener listener = null;
    private HashMap params;
    int event;
    /**
     * Built together with the loader, so its messages are handled on the constructing thread's
     * Looper.
     */
    Handler handler = new VideoHandler(this);
    String responseJson;
    private Context context;
    public VideoLoader(Context context, DataListener listener) {
        this.listener = listener;
        params = new HashMap();
        this.context = context;
    }

    @Override
    public void loadPage(String key, int event, int category, int page) {
        this.event = event;
        params.clear();
        // Map the selected list item to the server's category code
        int code = 0;
        switch (category) {
            case 0:
                code = 4;
                break;
            case 1:
                code = 3;
                break;
            case 2:
                code = 5;
                break;
            case 3:
                code = 0;
                break;
            case 4:
                code = 1;
                break;
            case 5:
                code = 2;
                break;
            default:
                break;
        }
        // The mapped code is sent one-based. Category 0 maps to 4 and sends 5, and category 3 maps
        // to 0 and sends 1. Any category outside 0 to 5 also sends 1.
        params.put("code", String.valueOf(code + 1));
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(3));
        ApiClient.getWithParams(context, "https://backend.example:8080/api/videos", params, new VideoCallback(this));
    }
}
