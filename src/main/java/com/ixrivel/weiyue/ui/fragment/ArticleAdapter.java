package com.ixrivel.weiyue.ui.fragment;

import com.ixrivel.weiyue.adapter.ActionItem;
import com.ixrivel.weiyue.bean.Article;

class ArticleAdapter extends ActionItem {
    final ArticleListFragment listFragment;

    ArticleAdapter(ArticleListFragment articleListFragment){
        listFragment = articleListFragment;
    }

    /**
     * Type 1 whenever the image list is non-null, even if empty; otherwise type 0.
     * getViewTypeCount must stay 2 to cover both.
     */
    @Override
    public int getItemViewType(int position) {
        if( ((Article)listFragment.listAdapter.getDataList().get(position)).getImages() != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
