/*
 * Binds the views of a LoginActivity to its seven view fields and clears them again. inject looks
 * up each id through the ButterKnife Finder in the given source and casts the view to the field's
 * declared type. reset sets the same seven fields back to null, so it belongs after inject, once
 * the views are no longer used.
 */
package com.ixrivel.weiyue.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // Every lookup is required, and the description string names the field, so a failed lookup can
    // say which field it was meant for.
    view = finder.findRequiredView(source, 2131624260, "field 'mTel'");
      target.mTel = (EditText) view;
    view = finder.findRequiredView(source, 2131624261, "field 'mPsw'");
      target.mPsw = (EditText) view;
    view = finder.findRequiredView(source, 2131624262, "field 'mLogin'");
      target.mLogin = (Button) view;
    view = finder.findRequiredView(source, 2131624263, "field 'mRegister'");
      target.mRegister = (Button) view;
    view = finder.findRequiredView(source, 2131624264, "field 'mForgetPsw'");
      target.mForgetPsw = (TextView) view;
    view = finder.findRequiredView(source, 2131624046, "field 'mTitle'");
      target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131624319, "field 'mLbtn'");
      target.mLbtn = (TextView) view;
  }

  public static void reset(LoginActivity target) {
      target.mTel = null;
      target.mPsw = null;
      target.mLogin = null;
      target.mRegister = null;
      target.mForgetPsw = null;
      target.mTitle = null;
      target.mLbtn = null;
  }
}
