/*
 * Binds nine views of a MainActivity to its fields: the pager, the navigation list, the drawer,
 * two LinearLayouts, the overlay RelativeLayout, the close button and two images. inject looks
 * each id up through the ButterKnife Finder and casts the view to the field's declared type, so
 * each id must point at a view of that type. MainActivity's initViews and onListsLoaded read these
 * fields, so inject has to run before them.
 */
package com.ixrivel.weiyue.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrivel.weiyue.widgets.XViewPager;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624116, "field 'mViewPager'");
      target.mViewPager = (XViewPager) view;
    view = finder.findRequiredView(source, 2131624119, "field 'mNavListView'");
      target.mNavListView = (ListView) view;
    view = finder.findRequiredView(source, 2131624115, "field 'mDrawerLayout'");
      target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, 2131624112, "field 'linearLayout'");
      target.linearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131624114, "field 'mLayoutTitle'");
      target.mLayoutTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131624120, "field 'frame_relative'");
      target.frame_relative = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131624122, "field 'btCloseFrame'");
      target.btCloseFrame = (Button) view;
    view = finder.findRequiredView(source, 2131624121, "field 'imgFrame'");
      target.imgFrame = (ImageView) view;
    view = finder.findRequiredView(source, 2131624118, "field 'imgPicture'");
      target.imgPicture = (ImageView) view;
  }

  /**
   * Nulls all nine references that inject set, field for field, so the target no longer holds its
   * views afterwards.
   */
  public static void reset(MainActivity target) {
      target.mViewPager = null;
      target.mNavListView = null;
      target.mDrawerLayout = null;
      target.linearLayout = null;
      target.mLayoutTitle = null;
      target.frame_relative = null;
      target.btCloseFrame = null;
      target.imgFrame = null;
      target.imgPicture = null;
  }
}
