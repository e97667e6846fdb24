/*
 * Requests one page of news related to the news id fixed at construction, authenticated with the
 * user's id token. loadRelatedPage saves the event, refills params with nid and page, and hands a
 * RelatedNewsCallback to ApiClient. RelatedNewsHandler later parses the stored reply and calls the
 * DataListener.
 */
package com.ixrivel.weiyue.data.remote;

import android.content.Context;
import android.os.Handler;

import com.ixrivel.weiyue.data.RelatedPageLoader;
import com.ixrivel.weiyue.listener.DataListener;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.prefs.UserDataStore;

import java.util.HashMap;

public class RelatedNewsLoader implements RelatedPageLoader {
    DataListener listener = null;
    Handler handler = new RelatedNewsHandler(this);
    private long newsId;
    private HashMap params;
    String responseJson;
    int event;
    private Context context;
    public RelatedNewsLoader(Context context, DataListener listener, long newsId) {
        this.newsId = newsId;
        this.listener = listener;
        params = new HashMap();
        this.context = context;
    }

    @Override
    public void loadRelatedPage(String key, int event, int category, int page) {
        // Saved before the request so that the handler can report the reply under this event.
        this.event = event;
        params.clear();
        params.put("nid", String.valueOf(newsId));
        params.put("page", String.valueOf(page));
        String id_token = UserDataStore.getInstance(context).getIdToken();
        ApiClient.getWithParamsAuth(context, "https://backend.example:8080/api/news/sends", params,id_token, new RelatedNewsCallback(this));
    }
}
