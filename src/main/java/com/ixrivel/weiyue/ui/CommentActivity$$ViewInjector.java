/*
 * Binds CommentActivity's title, send, back, text input and counter views by id through the
 * Finder, and reset nulls the same five fields.
 */
package com.ixrivel.weiyue.ui;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.ixrivel.weiyue.R;

public class CommentActivity$$ViewInjector {
  public static void inject(Finder finder, CommentActivity target, Object source) {
    // Each lookup fails with its field description if the id is absent, and each cast must match
    // the view's real type.
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mSure = (TextView) finder.findRequiredView(source, R.id.sure, "field 'mSure'");
    target.mLbtn = (TextView) finder.findRequiredView(source, R.id.lbtn, "field 'mLbtn'");
    target.mEditView = (EditText) finder.findRequiredView(source, R.id.edit_view, "field 'mEditView'");
    target.mTvZishu = (TextView) finder.findRequiredView(source, R.id.tv_zishu, "field 'mTvZishu'");
  }

  public static void reset(CommentActivity target) {
    target.mTitle = null;
    target.mSure = null;
    target.mLbtn = null;
    target.mEditView = null;
    target.mTvZishu = null;
  }
}
