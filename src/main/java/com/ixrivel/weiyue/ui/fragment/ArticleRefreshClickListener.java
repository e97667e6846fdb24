/*
 * Reloads the article list on tap through the fragment's presenter, using the selected position
 * and page number the fragment holds at that moment.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

class ArticleRefreshClickListener implements View.OnClickListener {
    final ArticleListFragment fragment;

    ArticleRefreshClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.loadListData(ArticleListFragment.REQUEST_TAG, 266,
                fragment.selectedPosition, fragment.pageNo, false);
    }


}
