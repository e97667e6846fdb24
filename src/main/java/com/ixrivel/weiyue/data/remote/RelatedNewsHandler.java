/*
 * Dispatches RelatedNewsLoader messages on the thread that created the loader. A what 0 message
 * parses loader.responseJson with parseRankList into a PageData and reports it with the saved
 * event. A what 1 message reports the obj text through onError, and any other code is ignored.
 */
package com.ixrivel.weiyue.data.remote;

import android.os.Handler;
import android.os.Message;

import com.ixrivel.weiyue.bean.PageData;
import com.ixrivel.weiyue.feed.JsonParser;

class RelatedNewsHandler extends Handler {
    /**
     * Field loader.
     */
    final RelatedNewsLoader loader;

    /**
     * Constructor for RelatedNewsHandler.
     * @param loader RelatedNewsLoader
     */
    RelatedNewsHandler(RelatedNewsLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PageData page = JsonParser.parseRankList(loader.responseJson);
                loader.listener.onDataLoaded(loader.event, page);
                break;
            case 1:
                String errorMsg = (String) msg.obj;
                loader.listener.onError(errorMsg);
                break;
            default:
                break;
        }
    }
}
