/*
 * On tap, reloads the home list through the fragment's presenter, using the category type and page
 * number the fragment holds at that moment.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

class HomeReloadClickListener implements View.OnClickListener {
    final HomeListFragment fragment;

    HomeReloadClickListener(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.presenter.loadListData(HomeListFragment.REQUEST_TAG, 266,
                fragment.categoryType, fragment.pageNo, false);
    }
}
