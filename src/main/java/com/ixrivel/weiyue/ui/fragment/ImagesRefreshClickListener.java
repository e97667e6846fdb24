/*
 * On a tap, asks the fragment's loader again for the first page (event 266) of its current
 * category and page number, as a load that is not a swipe refresh.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

class ImagesRefreshClickListener implements View.OnClickListener {
    final ImagesListFragment listFragment;

    ImagesRefreshClickListener(ImagesListFragment imagesListFragment){
        listFragment = imagesListFragment;
    }

    @Override
    public void onClick(View v) {
        listFragment.dataLoader.loadListData(listFragment.getActivity(), ImagesListFragment.REQUEST_TAG, 266,
                listFragment.categoryIndex, listFragment.pageNumber,false);
    }
}
