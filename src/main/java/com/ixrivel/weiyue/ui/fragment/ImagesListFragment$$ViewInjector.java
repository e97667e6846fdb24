/*
 * Binds the images list fragment's swipe-refresh layout and list view with required lookups by
 * numeric id. reset sets both fields back to null.
 */
package com.ixrivel.weiyue.ui.fragment;

import butterknife.ButterKnife.Finder;

import com.ixrivel.weiyue.widgets.PLALoadMoreListView;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

public class ImagesListFragment$$ViewInjector
{
    public static void inject(Finder finder, ImagesListFragment target, Object source)
    {
        target.mSwipeRefreshLayout = ((XSwipeRefreshLayout)finder.findRequiredView(source, 2131624192, "field 'mSwipeRefreshLayout'"));
        target.mListView = ((PLALoadMoreListView)finder.findRequiredView(source, 2131624193, "field 'mListView'"));
    }

    public static void reset(ImagesListFragment target)
    {
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
    }
}
