/*
 * ImageView subclass that adds no behaviour; both constructors pass their arguments straight to
 * ImageView.
 */
package com.ixrivel.weiyue.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One full-screen picture of the image viewer.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
