package com.ixrivel.weiyue.widgets;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Tells a NineGridImageView how to show each item and what a tap on one does.
 */
public abstract class ImageGridAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * index is the tapped image's place in list, the grid's whole data.
     */
    protected void onItemImageClick(Context context, int index, List<T> list) {
    }
}
