/*
 * Makes a HomeSendHolder for every view type and passes itself in, so each holder loads avatars
 * with the send detail activity as Glide's context.
 */
package com.ixrivel.weiyue.ui;

import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.adapter.ViewHolderFactory;

class HomeSendHolderFactory implements ViewHolderFactory {

    final HomeSendDetailActivity activity;

    HomeSendHolderFactory(HomeSendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType) {
        return new HomeSendHolder(this);
    }

}
