/*
 * WebView that passes each scroll change to the ScrollChangedListener stored by
 * setOnCustomScroolChangeListener, so other code can react to the page's scroll position.
 */
package com.ixrivel.weiyue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ixrivel.weiyue.data.ScrollChangedListener;

public class CommonWebView extends WebView {
    public ScrollChangedListener scrollListener;

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the WebView has updated its own scroll state, and passes the new then the old
        // horizontal and vertical offsets in that order.
        scrollListener.onSChanged(l,t,oldl,oldt);
    }

    public void setOnCustomScroolChangeListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

}
