/*
 * Retry click handler for the news detail list. It reloads at the activity's current pageIndex,
 * but only when NetworkUtil reports a connection; otherwise the tap does nothing.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;

import com.ixrivel.weiyue.netstatus.NetworkUtil;

class NewsRetryClickListener implements View.OnClickListener {

    final HomeNewsDetailActivity activity;

    NewsRetryClickListener(HomeNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //网络控制
        if (NetworkUtil.isNetworkAvailable(activity.mContext)) {
            activity.loader.loadListData(HomeNewsDetailActivity.TAG_LOG, 266,
                    0, activity.pageIndex,
                    false);
        }
    }
}
