/*
 * Makes the video list's delayed request with the current tab position and page number and code
 * 266, with no network check.
 */
package com.ixrivel.weiyue.ui.fragment;

/**
 * 视频runnable
 */
class VideosRefreshRunnable implements Runnable {
    final VideosListFragment listFragment;

    VideosRefreshRunnable(VideosListFragment videosListFragment){
        listFragment = videosListFragment;
    }

    @Override
    public void run() {
        listFragment.dataLoader.loadListData(VideosListFragment.REQUEST_TAG, 266,
                listFragment.selectedPosition, listFragment.pageNumber, false);
    }
}
