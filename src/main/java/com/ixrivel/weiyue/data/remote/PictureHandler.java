/*
 * Reports PictureLoader results on the thread that built the loader. This handler does no parsing:
 * what 0 sends loader.pictureInfo, already filled by PictureParseThread, and what 1 sends the obj
 * error text.
 */
package com.ixrivel.weiyue.data.remote;

import android.os.Handler;
import android.os.Message;

class PictureHandler extends Handler {
    /**
     * Field loader.
     */
    final PictureLoader loader;

    /**
     * Constructor for PictureHandler.
     *
     * @param loader PictureLoader
     */
    PictureHandler(PictureLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                loader.listener.onDataLoaded(loader.event, loader.pictureInfo);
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
