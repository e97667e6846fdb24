/*
 * Binds the ten view fields of PublishActivity to the views found by resource id in a given
 * source, and later clears them. PublishActivity.initViews uses these fields straight away, so
 * inject has to have run before it.
 */
package com.ixrivel.weiyue.ui;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;

// Generated code from Butter Knife. Do not modify!
public class PublishActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent from source instead of leaving the field null. Each cast has to match the
   * widget type of that id in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixrivel.weiyue.ui.PublishActivity target, Object source) {
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_head_content, "field 'mTitle'");
    target.mSure = (ImageView) finder.findRequiredView(source, R.id.iv_head_sure, "field 'mSure'");
    target.mLbtn = (TextView) finder.findRequiredView(source, R.id.iv_head_left, "field 'mLbtn'");
    target.mGetPicture = (RelativeLayout) finder.findRequiredView(source, R.id.rl_getpicture, "field 'mGetPicture'");
    target.mCamera = (RelativeLayout) finder.findRequiredView(source, R.id.rl_camera, "field 'mCamera'");
    target.mGridView = (GridView) finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mEditView = (EditText) finder.findRequiredView(source, R.id.et_publish, "field 'mEditView'");
    target.mTvZishu = (TextView) finder.findRequiredView(source, R.id.tv_zishu, "field 'mTvZishu'");
    target.mLayoutPictureBg = (RelativeLayout) finder.findRequiredView(source, R.id.rl_picturebg, "field 'mLayoutPictureBg'");
    target.mimg = (ImageView) finder.findRequiredView(source, R.id.iv_picture, "field 'mimg'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so the activity holds no view references once
   * its views are released.
   */
  public static void reset(com.ixrivel.weiyue.ui.PublishActivity target) {
    target.mTitle = null;
    target.mSure = null;
    target.mLbtn = null;
    target.mGetPicture = null;
    target.mCamera = null;
    target.mGridView = null;
    target.mEditView = null;
    target.mTvZishu = null;
    target.mLayoutPictureBg = null;
    target.mimg = null;
  }
}
