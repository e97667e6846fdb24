/*
 * Requests one page of articles from the articles endpoint and reports the result to a
 * DataListener. loadPage records the event, rebuilds the shared params map and hands an
 * ArticleCallback to ApiClient. The callback stores the reply and signals ArticleHandler, which
 * parses it and calls the listener.
 */
package com.ixrivel.weiyue.data.remote;

import android.content.Context;
import android.os.Handler;

import com.ixrivel.weiyue.data.PageLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.network.ApiClient;

import java.util.HashMap;

public class ArticleLoader implements PageLoader {
    /**
     * Event of the most recent loadPage call; it is reported back together with the parsed data.
     */
    int event;
    DataListener listener = null;
    /**
     * Created together with the loader, so it binds to the Looper of the constructing thread.
     */
    Handler handler = new ArticleHandler(this);
    private Context context;
    private HashMap params;
    String responseJson;

    public ArticleLoader(Context context, DataListener listener) {
        this.listener = listener;
        this.context = context;
        params = new HashMap();
    }

    @Override
    public void loadPage(String key, int event, int category, int page) {
        this.event = event;
        params.clear();
        // Map the selected list item to the server's category code
        int code = 0;
        switch (category) {
            case 1:
                code = 4;
                break;
            case 2:
                code = 5;
                break;
            case 3:
                code = 3;
                break;
            case 4:
                code = 2;
                break;
            case 5:
                code = 1;
                break;
            default:
                break;
        }
        // Server codes are one-based. Category 1 maps to 4 and is sent as code 5, and category 5
        // maps to 1 and sends 2. Category 0, or any category above 5, falls through to 0 and sends
        // 1.
        params.put("code", String.valueOf(code + 1));
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(1));
        ApiClient.getWithParams(context, "https://backend.example:8080/api/articles", params, new ArticleCallback(this));
    }
}
