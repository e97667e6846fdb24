/*
 * Retries the images list request from the network error view, only if a connection is available
 * now. It uses the current category index and page number with code 266.
 */
package com.ixrivel.weiyue.ui.fragment;

import android.view.View;

import com.ixrivel.weiyue.netstatus.NetworkUtil;

class ImagesRetryClickListener implements View.OnClickListener{
    final ImagesListFragment fragment;
  ImagesRetryClickListener(ImagesListFragment fragment){
      this.fragment = fragment;
  }
    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(fragment.mContext)) {
            fragment.dataLoader.loadListData(fragment.getActivity(), ImagesListFragment.REQUEST_TAG,
                    266, fragment.categoryIndex, fragment.pageNumber, false);
        }
    }
}
