/*
 * Binds SplashActivity's layoutWelcome to rl_welcome and clears it again. SplashActivity.initViews
 * posts a delayed task on that view, so inject has to run first.
 */
package com.ixrivel.weiyue.ui;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixrivel.weiyue.ui.SplashActivity target, Object source) {
    target.layoutWelcome = (RelativeLayout) finder.findRequiredView(source, R.id.rl_welcome, "field 'layoutWelcome'");
  }

  public static void reset(com.ixrivel.weiyue.ui.SplashActivity target) {
    target.layoutWelcome = null;
  }
}
