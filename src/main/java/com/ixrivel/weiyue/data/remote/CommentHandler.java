/*
 * Delivers CommentLoader results on the Looper of the thread that created the loader. A what 0
 * message parses loader.responseJson into a CommentPage and passes it on with the loader's saved
 * event; a what 1 message passes the obj string to onError.
 */
package com.ixrivel.weiyue.data.remote;

import android.os.Handler;
import android.os.Message;

import com.ixrivel.weiyue.bean.CommentPage;
import com.ixrivel.weiyue.feed.JsonParser;

class CommentHandler extends Handler {
    /**
     * Field loader.
     */
    final CommentLoader loader;

    /**
     * Constructor for CommentHandler.
     * @param loader CommentLoader
     */
    CommentHandler(CommentLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // responseJson is set by CommentCallback immediately before it posts what 0.
                CommentPage page = JsonParser.parseCommentPage(loader.responseJson);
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
