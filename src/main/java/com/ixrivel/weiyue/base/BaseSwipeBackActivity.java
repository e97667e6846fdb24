/*
 * Adds swipe-back to BaseActivity. Every touch event goes to a GestureDetector before normal
 * dispatch, and a fling that starts within 30dp of the left edge and moves further right than up
 * or down closes the activity.
 */
package com.ixrivel.weiyue.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 可右滑关闭的 Activity: 从屏幕左边缘向右滑动时关闭页面
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {

    private GestureDetector mSwipeDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 30dp in pixels, for example 90px at density 3.0.
        final float edge = 30 * getResources().getDisplayMetrics().density;
        mSwipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                if (e1.getX() < edge && dx > Math.abs(e2.getY() - e1.getY()) && velocityX > 0) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeDetector != null && isSwipeBackEnabled()) {
            mSwipeDetector.onTouchEvent(ev);
        }
        // The detector only watches; the event still reaches the views whatever the detector
        // returns.
        return super.dispatchTouchEvent(ev);
    }
}
