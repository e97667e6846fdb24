/*
 * SwipeRefreshLayout subclass with no added behaviour; its two constructors forward to the
 * superclass, so it works from code or from inflated XML.
 */
package com.ixrivel.weiyue.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the list screens.
 */
public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    public XSwipeRefreshLayout(Context context) {
        super(context);
    }

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
