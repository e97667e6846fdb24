/*
 * Handles NewsLoader messages on the loader's creating thread. A what 0 message parses
 * loader.responseJson with parseNewsComments into a NewsPostPage and reports it with the saved
 * event; a what 1 message reports obj as an error string.
 */
package com.ixrivel.weiyue.data.remote;

import android.os.Handler;
import android.os.Message;

import com.ixrivel.weiyue.bean.NewsPostPage;
import com.ixrivel.weiyue.feed.JsonParser;

class NewsHandler extends Handler {
    /**
     * Field loader.
     */
    final NewsLoader loader;

    /**
     * Constructor for NewsHandler.
     * @param loader NewsLoader
     */
    NewsHandler(NewsLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                NewsPostPage comments = JsonParser.parseNewsComments(loader.responseJson);
                loader.listener.onDataLoaded(loader.event, comments);
                break;
            case 1:
                String errorMsg = (String) msg.obj;
                loader.listener.onError(errorMsg);
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
