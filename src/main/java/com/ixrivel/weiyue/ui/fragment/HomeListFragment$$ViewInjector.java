/*
 * Binds the refresh layout (R.id.home_swipe_refresh) and the load-more list (R.id.home_list_view)
 * of HomeListFragment from a source view. reset sets both fields back to null.
 */
package com.ixrivel.weiyue.ui.fragment;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.widgets.LoadMoreListView;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

public class HomeListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeListFragment target, Object source) {
    // findRequiredView is given the field name for its message when the id is absent.
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.home_swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.home_list_view, "field 'mListView'");
  }

  public static void reset(HomeListFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
