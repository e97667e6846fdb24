/*
 * A LoadMoreListView that takes a PLAItemClickListener in place of the platform's item click
 * listener, so listeners receive a PLAAdapterView directly with no cast.
 */
package com.ixrivel.weiyue.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivel.weiyue.widgets.LoadMoreListView;

/**
 * Single-column list (a LoadMoreListView) that reports item clicks to a PLAItemClickListener,
 * with itself as the parent.
 */
public class PLAAdapterView extends LoadMoreListView {

    public PLAAdapterView(Context context) {
        super(context);
    }

    public PLAAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final PLAItemClickListener listener) {
        // Wraps the listener in a platform OnItemClickListener; each call replaces any listener
        // set before it.
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(PLAAdapterView.this, view, position, id);
            }
        });
    }
}
