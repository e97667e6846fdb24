/*
 * Runnable that asks the news detail activity's loader for list data. It reads the activity's
 * pageIndex when it runs, not when it is built.
 */
package com.ixrivel.weiyue.ui;

class HomeNewsDetailLoadTask implements Runnable{

    final HomeNewsDetailActivity activity;

    HomeNewsDetailLoadTask(HomeNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loader.loadListData(HomeNewsDetailActivity.TAG_LOG, 266,
                0, activity.pageIndex,
                false);

    }
}
