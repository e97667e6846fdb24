/*
 * Closes the photo viewer when a page image is tapped.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;

import com.ixrivel.weiyue.R;

/**
 * 高清头图的监听事件
 */
class PhotoClickListener implements View.OnClickListener {

    final PhotoPagerAdapter adapter;

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
        // Must follow finish(): 0 disables the entering animation, and zoom_out plays on the
        // closing screen.
        adapter.activity.overridePendingTransition(0, R.anim.zoom_out);
    }

    PhotoClickListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
