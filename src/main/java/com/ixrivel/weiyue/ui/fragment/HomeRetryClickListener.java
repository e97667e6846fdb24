/*
 * Retry tap handler for the home list. Each tap re-reads the fragment's category type and page
 * number, and the network check uses the fragment's stored context.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import com.ixrivel.weiyue.netstatus.NetworkUtil;

class HomeRetryClickListener implements View.OnClickListener {
    final HomeListFragment fragment;

    HomeRetryClickListener(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only loads when a network is available; otherwise the tap does nothing.
     */
    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(fragment.mContext)){
            fragment.presenter.loadListData(HomeListFragment.REQUEST_TAG, 266,
                   fragment.categoryType, fragment.pageNo, false);

        }

    }
}
