/*
 * Binds JpushActivity's single title field to a required view found in the source by id, and reset
 * clears it again. A missing view makes findRequiredView throw an error naming mTitle.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class JpushActivity$$ViewInjector {
  public static void inject(Finder finder, final com.ixrivel.weiyue.ui.JpushActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624132, "field 'mTitle'");
    target.mTitle = (TextView) view;
  }

  public static void reset(com.ixrivel.weiyue.ui.JpushActivity target) {
    target.mTitle = null;
  }
}
