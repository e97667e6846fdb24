/*
 * Retries the article list request when the error view is clicked, repeating it with the current
 * category position and page number.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import com.ixrivel.weiyue.netstatus.NetworkUtil;

/**
 * 设置一个 listener，刷新页面
 */
class ArticleRetryClickListener implements View.OnClickListener {
    final ArticleListFragment listFragment;

    ArticleRetryClickListener(ArticleListFragment articleListFragment){
        listFragment = articleListFragment;
    }

    @Override
    public void onClick(View v) {
        // With no network the click does nothing, so the error view stays up until a later click
        // finds a connection.
        if(NetworkUtil.isNetworkAvailable(listFragment.mContext)) {
            listFragment.presenter.loadListData(ArticleListFragment.REQUEST_TAG, 266,
                    listFragment.selectedPosition, listFragment.pageNo,false);
        }
    }

}
