/*
 * Binds the images container's pager and tab strip: inject looks each required view up by its
 * numeric id in the source and assigns it to the target, and reset sets both fields back to null.
 */
package com.ixrivel.weiyue.ui.fragment;

import butterknife.ButterKnife.Finder;

import com.ixrivel.weiyue.smartlayout.SmartTabLayout;
import com.ixrivel.weiyue.widgets.XViewPager;

public class ImagesContainerFragment$$ViewInjector
{
    public static void inject(Finder finder, ImagesContainerFragment target, Object source)
    {
        // findRequiredView throws, naming the field, if the view is absent, so the layout must
        // contain both ids.
        target.mViewPager = ((XViewPager)finder.findRequiredView(source, 2131624191, "field 'mViewPager'"));
        target.mSmartTabLayout = ((SmartTabLayout)finder.findRequiredView(source, 2131624190, "field 'mSmartTabLayout'"));
    }

    public static void reset(ImagesContainerFragment target)
    {
        target.mViewPager = null;
        target.mSmartTabLayout = null;
    }
}
