package com.ixrivel.weiyue.ui.fragment;

import com.ixrivel.weiyue.adapter.ListViewDataAdapter;
import com.ixrivel.weiyue.bean.Article;

class ArticleAdapter extends ListViewDataAdapter {
    final ArticleListFragment listFragment;

    ArticleAdapter(ArticleListFragment articleListFragment){
        listFragment = articleListFragment;
    }

    /**
     * Type 1 (the three-picture row) when the parser marked the article "array" (more than one
     * picture); otherwise type 0 (the one-picture row). getViewTypeCount must stay 2 to cover both.
     */
    @Override
    public int getItemViewType(int position) {
        if( ((Article)listFragment.listAdapter.getDataList().get(position)).getType() != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
