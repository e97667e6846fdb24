/*
 * Makes a NewsCommentHolder for every view type and passes itself in, so each holder can reach the
 * detail activity through the factory.
 */
package com.ixrivel.weiyue.ui;

import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.adapter.ViewHolderFactory;

class HomeNewsHolderFactory implements ViewHolderFactory {

    final HomeNewsDetailActivity activity;

    HomeNewsHolderFactory(HomeNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType) {
        return new NewsCommentHolder(this);
    }

}
