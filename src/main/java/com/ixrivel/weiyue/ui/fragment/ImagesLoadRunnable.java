/*
 * When run, loads the images list through the fragment's data loader, passing the fragment's
 * activity, its current category index and its page number.
 */
package com.ixrivel.weiyue.ui.fragment;

class ImagesLoadRunnable implements Runnable {
    final ImagesListFragment fragment;
    ImagesLoadRunnable(ImagesListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.dataLoader.loadListData(fragment.getActivity(), ImagesListFragment.REQUEST_TAG, 266, fragment.categoryIndex, fragment.pageNumber, false);
    }
}
