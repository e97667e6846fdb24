/*
 * Makes the article list's request with the fragment's current category position and page number,
 * code 266 and false: the same arguments the retry listener sends, but with no network check.
 */
package com.ixrivel.weiyue.ui.fragment;

/**
 * 设置一个 runnable，刷新页面
 */
class ArticleRefreshRunnable implements Runnable {
    final ArticleListFragment listFragment;

    ArticleRefreshRunnable(ArticleListFragment articleListFragment){
        listFragment = articleListFragment;
    }

    @Override
    public void run() {
        listFragment.presenter.loadListData(ArticleListFragment.REQUEST_TAG, 266,
                listFragment.selectedPosition, listFragment.pageNo, false);
    }
}
