/*
 * Creates home feed row holders for the list adapter. Every item type gets a HomeItemViewHolder,
 * which reaches the fragment through this factory.
 */
package com.ixrivel.weiyue.ui.fragment;

import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.adapter.ViewHolderFactory;

class HomeViewHolderFactory implements ViewHolderFactory {
    final HomeListFragment fragment;


    HomeViewHolderFactory(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder createViewHolder(int itemType) {
        return new HomeItemViewHolder(this);
    }
}
