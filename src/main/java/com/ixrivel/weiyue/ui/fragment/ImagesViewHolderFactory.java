/*
 * Creates holders for the images list. Every item type gets an ImagePageViewHolder, which reaches
 * the list fragment through this factory.
 */
package com.ixrivel.weiyue.ui.fragment;

import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.adapter.ViewHolderFactory;

class ImagesViewHolderFactory implements ViewHolderFactory{
    final ImagesListFragment fragment;
    ImagesViewHolderFactory(ImagesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder createViewHolder(int itemType) {
        return new ImagePageViewHolder(this);
    }
}
