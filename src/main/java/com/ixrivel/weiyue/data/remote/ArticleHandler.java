/*
 * Handles ArticleLoader messages on the Looper of the thread that built the loader and turns them
 * into DataListener calls. A what 0 message parses loader.responseJson into a list of groups; a
 * what 1 message forwards the error text held in obj.
 */
package com.ixrivel.weiyue.data.remote;

import android.os.Handler;
import android.os.Message;

import com.ixrivel.weiyue.feed.JsonParser;

import java.util.ArrayList;

class ArticleHandler extends  Handler {
    /**
     * Field loader.
     */
    final ArticleLoader loader;

    /**
     * Constructor for ArticleHandler.
     * @param loader ArticleLoader
     */
    ArticleHandler(ArticleLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                // Reads the body that ArticleCallback stored just before posting what 0; event is
                // the value saved by the latest loadPage.
                ArrayList ngroups = JsonParser.parseGroups(loader.responseJson);
                loader.listener.onDataLoaded(loader.event, ngroups);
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
