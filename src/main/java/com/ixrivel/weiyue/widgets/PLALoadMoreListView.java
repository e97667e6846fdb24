package com.ixrivel.weiyue.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ixrivel.weiyue.pla.PLAAdapterView;

/**
 * The image list: a single-column PLAAdapterView with the load-more footer of LoadMoreListView.
 */
public class PLALoadMoreListView extends PLAAdapterView {

    public PLALoadMoreListView(Context context) {
        super(context);
    }

    public PLALoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called after each load, like onLoadComplete.
     */
    public void onLoadMoreComplete() {
        onLoadComplete();
    }
}
