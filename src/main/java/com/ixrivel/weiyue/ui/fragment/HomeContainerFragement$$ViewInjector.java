/*
 * Binds the pager of HomeContainerFragement from R.id.home_view_pager in a source view, and reset
 * sets it back to null.
 */
package com.ixrivel.weiyue.ui.fragment;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.widgets.XViewPager;

public class HomeContainerFragement$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeContainerFragement target, Object source) {
    target.mViewPager = (XViewPager) finder.findRequiredView(source, R.id.home_view_pager, "field 'mViewPager'");
  }

  public static void reset(HomeContainerFragement target) {
    target.mViewPager = null;
  }
}
