/*
 * Parses a picture reply away from the callback's thread and writes the results into the owning
 * PictureLoader: the raw body, the FocusPage in pictureInfo and, when the page has a list, the
 * sized image items in items. It then posts what 0 so PictureHandler can report pictureInfo.
 */
package com.ixrivel.weiyue.data.remote;

import com.ixrivel.weiyue.feed.JsonParser;
import com.ixrivel.weiyue.feed.StringUtils;

class PictureParseThread extends Thread {
    /**
     * Field callback.
     */
    final PictureCallback callback;
    /**
     * Field responseJson.
     */
    final String responseJson;

    /**
     * Constructor for PictureParseThread.
     * @param callback PictureCallback
     * @param responseJson String
     */
    PictureParseThread(PictureCallback callback, String responseJson) {
        super();
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        callback.loader.responseJson = responseJson;
        // An empty body stops here without posting, so the listener is not called.
        if (!StringUtils.isEmpty(callback.loader.responseJson)) {
            callback.loader.pictureInfo = JsonParser.parseFocusPage(callback.loader.responseJson);
            if (callback.loader.pictureInfo.getLists() != null) {
                // Only called when getLists is non-null; otherwise items keeps its previous
                // contents.
                callback.loader.items = JsonParser.loadImageSizes(callback.loader.pictureInfo.getLists(), callback.activity);
            }
            callback.loader.handler.sendEmptyMessage(0);
        }
    }
}
