/*
 * Makes an IconTextHolder for every view type and passes itself in, so holders reach MainActivity
 * through the factory.
 */
package com.ixrivel.weiyue.ui;

import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.adapter.ViewHolderFactory;

class MainAdapterFactory implements ViewHolderFactory{

    final MainActivity activity;
    MainAdapterFactory(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public BaseViewHolder createViewHolder(int viewType) {
        return new IconTextHolder(this);

    }
}
