/*
 * Listener passed to Universal Image Loader for each photo page. Every override here returns
 * without acting, including the switch over failure types, and callbacks not overridden keep
 * SimpleImageLoadingListener's behavior.
 */
package com.ixrivel.weiyue.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 大图加载的监听事件
 */
class PhotoLoadListener extends SimpleImageLoadingListener {
    final PhotoPagerAdapter adapter;
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Each listed failure type only breaks out of the switch, so no message or retry follows a
        // failed load.
        switch (failReason.getType()) {
            case UNKNOWN:
                break;
            case DECODING_ERROR:
                break;
            case NETWORK_DENIED:
                break;
            case OUT_OF_MEMORY:
                break;
            case IO_ERROR:
                break;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    PhotoLoadListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
