/*
 * Binds and clears the seven view fields of SettingActivity by resource id.
 * SettingActivity.initViews sets text and click listeners on these fields, so inject has to have
 * run first.
 */
package com.ixrivel.weiyue.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description if an id is missing from source. The
   * field names must stay spelled exactly as SettingActivity declares them.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixrivel.weiyue.ui.SettingActivity target, Object source) {
    target.lyChangePassward = (RelativeLayout) finder.findRequiredView(source, R.id.rl_change_pass, "field 'lyChangePassward'");
    target.lyUpVserdion = (RelativeLayout) finder.findRequiredView(source, R.id.rl_up_version, "field 'lyUpVserdion'");
    target.lyAboutus = (RelativeLayout) finder.findRequiredView(source, R.id.rl_about_us, "field 'lyAboutus'");
    target.lyExit = (RelativeLayout) finder.findRequiredView(source, R.id.rl_exit, "field 'lyExit'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_head_content, "field 'mTitle'");
    target.mVersion = (TextView) finder.findRequiredView(source, R.id.tv_setting_version, "field 'mVersion'");
    target.mLbtn = (TextView) finder.findRequiredView(source, R.id.iv_head_left, "field 'mLbtn'");
  }

  /**
   * Clears every field that inject assigned, so the activity stops holding its views.
   */
  public static void reset(com.ixrivel.weiyue.ui.SettingActivity target) {
    target.lyChangePassward = null;
    target.lyUpVserdion = null;
    target.lyAboutus = null;
    target.lyExit = null;
    target.mTitle = null;
    target.mVersion = null;
    target.mLbtn = null;
  }
}
