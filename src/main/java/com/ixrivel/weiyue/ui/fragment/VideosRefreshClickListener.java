/*
 * Repeats the video list request from the error view with the current tab, the current page number
 * and code 266. Unlike the retry listener, it doesn't check the network first.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

/**
 * 视频刷新
 */
class VideosRefreshClickListener implements View.OnClickListener {
    final VideosListFragment listFragment;

    VideosRefreshClickListener(VideosListFragment videosListFragment){
        listFragment = videosListFragment;
    }


    @Override
    public void onClick(View v) {
        listFragment.dataLoader.loadListData(VideosListFragment.REQUEST_TAG, 266,
                listFragment.selectedPosition, listFragment.pageNumber,false);
    }
}
