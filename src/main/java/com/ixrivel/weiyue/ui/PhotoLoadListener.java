package com.ixrivel.weiyue.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 大图加载的监听事件
 */
class PhotoLoadListener extends com.b.a.b.f.c {
    final PhotoPagerAdapter adapter;
    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
        switch (failReason.a()) {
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
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    PhotoLoadListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
