/*
 * Binds the two view fields of ArticleContainerFragement from a source view. The pager comes from
 * R.id.container and the tab strip from R.id.list_tab, each cast to its field type. reset sets
 * both back to null.
 */
package com.ixrivel.weiyue.ui.fragment;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.smartlayout.SmartTabLayout;
import com.ixrivel.weiyue.widgets.XViewPager;

public class ArticleContainerFragement$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleContainerFragement target, Object source) {
    // findRequiredView is given the field name for its message when the id is absent.
    target.mViewPager = (XViewPager) finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mSmartTabLayout = (SmartTabLayout) finder.findRequiredView(source, R.id.list_tab, "field 'mSmartTabLayout'");
  }

  public static void reset(ArticleContainerFragement target) {
    target.mViewPager = null;
    target.mSmartTabLayout = null;
  }
}
