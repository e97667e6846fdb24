/*
 * Looks up each of the five view fields of HomeSendDetailActivity by id in a source and binds it,
 * and clears them again. inject has to run before the activity uses those fields.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.ixrivel.weiyue.widgets.LoadMoreListView;
import com.ixrivel.weiyue.widgets.XSwipeRefreshLayout;

public class HomeSendDetailActivity$$ViewInjector {
  /**
   * findRequiredView throws an error naming the quoted field when a view is missing, so no field
   * is left null. Each view is cast to the type its field declares.
   */
  public static void inject(Finder finder, final com.ixrivel.weiyue.ui.HomeSendDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624130, "field 'mListView'");
    target.mListView = (LoadMoreListView) view;
    view = finder.findRequiredView(source, 2131624129, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, 2131624319, "field 'mLbtn'");
    target.mLbtn = (TextView) view;
    view = finder.findRequiredView(source, 2131624046, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131624131, "field 'mSend'");
    target.mSend = (ImageView) view;
  }

  /**
   * Clears every reference that inject set, leaving the target holding none of the five views.
   */
  public static void reset(com.ixrivel.weiyue.ui.HomeSendDetailActivity target) {
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mLbtn = null;
    target.mTitle = null;
    target.mSend = null;
  }
}
