/*
 * Binds the videos list fragment's swipe-refresh layout and list view with required lookups by
 * numeric id. reset sets both fields back to null.
 */
package com.ixrivel.weiyue.ui.fragment;

import butterknife.ButterKnife.Finder;

import com.ixrivel.weiyue.widgets.LoadMoreListView;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

public class VideosListFragment$$ViewInjector
{
    public static void inject(Finder finder, VideosListFragment target, Object source)
    {
        target.mSwipeRefreshLayout = ((XSwipeRefreshLayout)finder.findRequiredView(source, 2131624201, "field 'mSwipeRefreshLayout'"));
        target.mListView = ((LoadMoreListView)finder.findRequiredView(source, 2131624202, "field 'mListView'"));
    }

    public static void reset(VideosListFragment target)
    {
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
    }
}
