/*
 * Reuses up to nine ImageView children across setImagesData calls and has the adapter fill each
 * one. onMeasure derives a square cell size from the width and the child count. onLayout places
 * the cells three per row using that cached size, so it depends on measure having run first.
 */
package com.ixrivel.weiyue.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows up to 9 images: a single one large (two thirds of the width, square), more in rows of 3
 * square cells. The adapter loads each image and handles taps.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private ImageGridAdapter<T> adapter;
    private List<T> imagesData;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ImageGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows the grid with the first 9 items of list, or hides it when list is empty. The adapter
     * must be set first.
     */
    public void setImagesData(List<T> list) {
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Kept in a field because the click listeners read it at tap time, so they always pass the
        // latest list, not the one present when the child was made.
        imagesData = list;
        int count = Math.min(list.size(), MAX_COUNT);
        // Trims or grows the children to exactly count: a list of 12 leaves 9 children, and a
        // later list of 2 removes the last 7.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOfChild gives the tapped position, which equals the list index because
                    // child i shows item i.
                    adapter.onItemImageClick(getContext(), indexOfChild(v), imagesData);
                }
            });
            addView(imageView);
        }
        for (int i = 0; i < count; i++) {
            adapter.onDisplayImage(getContext(), (ImageView) getChildAt(i), list.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int inner = width - getPaddingLeft() - getPaddingRight();
        // A single image takes two thirds of the inner width; otherwise three cells share the
        // width minus two gaps. With inner 300 and gap 8, one image gives 200 and more give
        // (300-16)/3 = 94.
        cellSize = count == 1 ? inner * 2 / 3 : (inner - (COLUMNS - 1) * gap) / COLUMNS;
        // Ceiling division: 4 children give 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Zero children give zero height, which keeps the (rows - 1) gap term from going negative.
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cellSize + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
