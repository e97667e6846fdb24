package com.ixrivel.weiyue.smartlayout;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Moves the indicator's edges while the pager scrolls between two tabs: each fraction is how far
 * that edge has gone from the current tab (0) to the next one (1).
 */
class IndicatorInterpolator {
    /** Type 0: the right edge leads and the left edge follows, the indicator thinning as it stretches. */
    static final int SMART = 0;
    /** Type 1: both edges move with the scroll offset. */
    static final int LINEAR = 1;

    private final Interpolator leftInterpolator;
    private final Interpolator rightInterpolator;

    private IndicatorInterpolator(Interpolator leftInterpolator, Interpolator rightInterpolator) {
        this.leftInterpolator = leftInterpolator;
        this.rightInterpolator = rightInterpolator;
    }

    static IndicatorInterpolator forType(int type) {
        if (type == LINEAR) {
            return new IndicatorInterpolator(new LinearInterpolator(), new LinearInterpolator());
        }
        return new IndicatorInterpolator(new AccelerateInterpolator(3f), new DecelerateInterpolator(3f));
    }

    float getLeftFraction(float offset) {
        return leftInterpolator.getInterpolation(offset);
    }

    float getRightFraction(float offset) {
        return rightInterpolator.getInterpolation(offset);
    }

    /**
     * Thickness factor: the inverse of how much wider than one tab the indicator is stretched
     * (always 1 for LINEAR).
     */
    float getHeightScale(float offset) {
        return 1f / (1f - getLeftFraction(offset) + getRightFraction(offset));
    }
}
