/*
 * Retry click handler for the send detail list. It reloads at the activity's pageIndex when
 * NetworkUtil reports a connection and ignores the tap otherwise.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;

import com.ixrivel.weiyue.netstatus.NetworkUtil;

class SendRetryClickListener implements View.OnClickListener {

    final HomeSendDetailActivity activity;

    SendRetryClickListener(HomeSendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity.mContext)) {
            activity.loader.loadListData(HomeSendDetailActivity.TAG_LOG, 266,
                    0, activity.pageIndex,
                    false);
        }
    }
}
