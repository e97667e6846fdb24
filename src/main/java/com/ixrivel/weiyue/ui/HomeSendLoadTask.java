/*
 * Runnable that asks the send detail activity's loader for list data at the activity's pageIndex
 * as it stands when run.
 */
package com.ixrivel.weiyue.ui;

class HomeSendLoadTask implements Runnable{
    final HomeSendDetailActivity activity;
    HomeSendLoadTask(HomeSendDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.loader.loadListData(HomeSendDetailActivity.TAG_LOG, 266,
                0, activity.pageIndex,
                false);

    }
}
