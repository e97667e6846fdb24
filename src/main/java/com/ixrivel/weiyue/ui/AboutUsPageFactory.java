/*
 * Builds list-row holders for AboutUsActivity: every view type gets a new TitledItemHolder, given
 * this factory and, through ctx, the activity.
 */
package com.ixrivel.weiyue.ui;

import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.adapter.ViewHolderFactory;

class AboutUsPageFactory
        implements ViewHolderFactory {

    final AboutUsActivity ctx;

    AboutUsPageFactory(AboutUsActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public BaseViewHolder createViewHolder(int type) {
        return new TitledItemHolder(this);
    }
}
