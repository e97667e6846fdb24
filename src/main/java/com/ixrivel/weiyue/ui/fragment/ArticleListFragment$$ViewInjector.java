/*
 * Binds the refresh layout (R.id.swp_page_content) and the load-more list (R.id.lv_page_content)
 * of ArticleListFragment from a source view. reset sets both fields back to null.
 */
package com.ixrivel.weiyue.ui.fragment;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.widgets.LoadMoreListView;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

public class ArticleListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleListFragment target, Object source) {
    // findRequiredView is given the field name for its message when the id is absent.
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.swp_page_content, "field 'mSwipeRefreshLayout'");
    target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.lv_page_content, "field 'mListView'");
  }

  public static void reset(ArticleListFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
