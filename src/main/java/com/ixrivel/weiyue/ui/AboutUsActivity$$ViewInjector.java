/*
 * Binds the about page's views onto AboutUsActivity's fields by resource id. inject looks up each
 * id in source through the Finder and casts the result to the field's declared type. reset sets
 * the same fields back to null, so the activity stops holding the view references.
 */
package com.ixrivel.weiyue.ui;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.ixrivel.weiyue.R;
import com.ixrivel.weiyue.widgets.CircleImageView;

public class AboutUsActivity$$ViewInjector {
  public static void inject(Finder finder, AboutUsActivity target, Object source) {
    // findRequiredView fails with the quoted field description when an id is missing, so a layout
    // lacking any of these views stops injection with an exception.
    target.mListView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mLbtn = (TextView) finder.findRequiredView(source, R.id.lbtn, "field 'mLbtn'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mUserIcon = (CircleImageView) finder.findRequiredView(source, R.id.user_icon, "field 'mUserIcon'");
    target.mUserName = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mTotal = (TextView) finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mMoney = (TextView) finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mLayoutWechat = (RelativeLayout) finder.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat'");
    target.mLayout_yaoqing = (RelativeLayout) finder.findRequiredView(source, R.id.layout_yaoqing, "field 'mLayout_yaoqing'");
    target.mImgeLine = (ImageView) finder.findRequiredView(source, R.id.imge_line, "field 'mImgeLine'");
    target.mImgeSign = (ImageView) finder.findRequiredView(source, R.id.imge_sign, "field 'mImgeSign'");
  }

  public static void reset(AboutUsActivity target) {
    // Clears exactly the fields that inject assigned; a view added to one method must be added to
    // the other.
    target.mListView = null;
    target.mLbtn = null;
    target.mTitle = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mTotal = null;
    target.mMoney = null;
    target.mLayoutWechat = null;
    target.mLayout_yaoqing = null;
    target.mImgeLine = null;
    target.mImgeSign = null;
  }
}
