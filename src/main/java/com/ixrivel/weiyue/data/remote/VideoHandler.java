/*
 * Turns VideoLoader messages into DataListener calls on the loader's creating thread. A what 0
 * message parses loader.responseJson with parseArticlePage into a NewsPage and reports it with the
 * saved event; a what 1 message reports the obj text as an error.
 */
package com.ixrivel.weiyue.data.remote;

import android.os.Handler;
import android.os.Message;

import com.ixrivel.weiyue.bean.NewsPage;
import com.ixrivel.weiyue.feed.JsonParser;

class VideoHandler extends Handler {
    /**
     * Field loader.
     */
    final VideoLoader loader;

    /**
     * Constructor for VideoHandler.
     * @param loader VideoLoader
     */
    VideoHandler(VideoLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Reads whatever body is in loader.responseJson when what 0 arrives.
                NewsPage page = JsonParser.parseArticlePage(loader.responseJson);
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
