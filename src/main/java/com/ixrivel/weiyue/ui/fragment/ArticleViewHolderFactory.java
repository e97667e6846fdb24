package com.ixrivel.weiyue.ui.fragment;

import com.ixrivel.weiyue.adapter.BaseViewHolder;
import com.ixrivel.weiyue.adapter.ViewHolderFactory;

class ArticleViewHolderFactory implements ViewHolderFactory {
    final ArticleListFragment listFragment;

    ArticleViewHolderFactory(ArticleListFragment articleListFragment) {
        listFragment = articleListFragment;
    }

    @Override
    public BaseViewHolder createViewHolder(int position) {
        // The holder kind follows the adapter's view type, which is also stored in viewType. Any
        // type other than 0 or 1 yields a null holder.
        listFragment.viewType  = listFragment.listAdapter.getItemViewType(position);
        BaseViewHolder holder = null;
        switch (listFragment.viewType ) {
            case 0:
                holder =  new ArticleItemViewHolder(this);
                break;
            case 1:
                holder = new ArticleImagesViewHolder(this);
                break;
        }
        return  holder;
    }

}
