/*
 * Retries the video list request from the network error view. The click sends the request, with
 * the current tab, page number and code 266, only if a connection is available now.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import com.ixrivel.weiyue.netstatus.NetworkUtil;

/**
 * 视频retry
 */
class VideosRetryClickListener implements View.OnClickListener {
    final VideosListFragment listFragment;

    VideosRetryClickListener(VideosListFragment videosListFragment){
        listFragment = videosListFragment;
    }

    @Override
    public void onClick(View v) {
        if(NetworkUtil.isNetworkAvailable(listFragment.mContext)) {
            listFragment.dataLoader.loadListData(VideosListFragment.REQUEST_TAG, 266,
                    listFragment.selectedPosition, listFragment.pageNumber,false);
        }
    }
}
