/*
 * When run, asks the home fragment's presenter to load the list for the fragment's current
 * category type and page number.
 */
package com.ixrivel.weiyue.ui.fragment;

class HomeLoadRunnable implements Runnable {
    final HomeListFragment fragment;

    HomeLoadRunnable(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.presenter.loadListData(HomeListFragment.REQUEST_TAG, 266,
                fragment.categoryType, fragment.pageNo, false);
    }
}
