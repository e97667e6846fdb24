/*
 * Draws the tab strip's decorations around its child tab views: a colored selection indicator, a
 * bottom border line and vertical dividers between tabs. The constructor reads the styled
 * attributes once into final fields and a default colorizer. The setters swap the colorizer or
 * interpolator and then invalidate. A scrolling caller feeds setScrollPosition with the current
 * page and swipe fraction, and onDraw uses them to slide, resize and recolor the indicator between
 * the selected child and the next one.
 */
package com.ixrivel.weiyue.smartlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrivel.weiyue.R;

public class TabStripLayout extends LinearLayout {
    private final SimpleTabColorizer defaultColorizer;
    private final boolean distributeEvenly;
    private final boolean indicatorInFront;
    private final float dividerHeightRatio;
    private final float indicatorCornerRadius;
    private final int indicatorThickness;
    private final int bottomBorderThickness;
    private final Paint indicatorPaint;
    private final Paint bottomBorderPaint;
    private final Paint dividerPaint;
    private final RectF indicatorRect = new RectF();

    /**
     * Optional caller-supplied colorizer; when it is null, onDraw falls back to defaultColorizer.
     */
    private TabColorizer tabColorizer;
    private IndicatorInterpolator indicationInterpolator;

    /**
     * Child index where the indicator starts; onDraw passes it to getChildAt, so it must be a
     * valid index whenever children exist.
     */
    private int selectedPosition;
    /**
     * Progress toward child selectedPosition + 1; only values above 0 move the indicator.
     */
    private float positionOffset;
    private int settledPosition;

    TabStripLayout(final Context context, final AttributeSet attrs) {
        super(context);
        // A LinearLayout, as a ViewGroup, skips onDraw by default, so this flag is what lets the
        // indicator, border and dividers render.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        final TypedValue outValue = new TypedValue();
        // Resolves the theme foreground color; the default border and divider colors are this
        // color with a reduced alpha.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        final int defaultBottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);
        final int defaultDividerColor = withAlpha(themeForegroundColor, (byte) 0x20);
        final int defaultDividerThickness = (int) (1 * density);

        // Attributes are read from the stl_SmartTabLayout styleable
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stl_SmartTabLayout);
        distributeEvenly = a.getBoolean(R.styleable.stl_SmartTabLayout_stl_distributeEvenly, false);
        indicatorInFront = a.getBoolean(R.styleable.stl_SmartTabLayout_stl_indicatorInFront, false);
        final int interpolationType = a.getInt(R.styleable.stl_SmartTabLayout_stl_indicatorInterpolation, 0);
        final int tabSelectedIndicatorColor = a.getColor(R.styleable.stl_SmartTabLayout_stl_indicatorColor, -13388315);
        // An id of -1 means no array was given, and the single stl_indicatorColor value is used
        // instead.
        final int indicatorColorsId = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_indicatorColors, -1);
        indicatorThickness = a.getDimensionPixelSize(R.styleable.stl_SmartTabLayout_stl_indicatorThickness, (int) (8 * density));
        indicatorCornerRadius = a.getDimension(R.styleable.stl_SmartTabLayout_stl_indicatorCornerRadius, (0 * density));
        final int tabBorderColor = a.getColor(R.styleable.stl_SmartTabLayout_stl_underlineColor, defaultBottomBorderColor);
        bottomBorderThickness = a.getDimensionPixelSize(R.styleable.stl_SmartTabLayout_stl_underlineThickness, (int) (2 * density));
        final int tabDividerColor = a.getColor(R.styleable.stl_SmartTabLayout_stl_dividerColor, defaultDividerColor);
        final int dividerColorsId = a.getResourceId(R.styleable.stl_SmartTabLayout_stl_dividerColors, -1);
        // Dividers span half the strip height; this ratio is fixed rather than read from
        // attributes.
        dividerHeightRatio = 0.5f;
        final int dividerThickness = a.getDimensionPixelSize(R.styleable.stl_SmartTabLayout_stl_dividerThickness, defaultDividerThickness);
        a.recycle();

        final int[] indicatorColors = indicatorColorsId == -1 ? new int[]{tabSelectedIndicatorColor} : getResources().getIntArray(indicatorColorsId);
        final int[] dividerColors = dividerColorsId == -1 ? new int[]{tabDividerColor} : getResources().getIntArray(dividerColorsId);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(indicatorColors);
        defaultColorizer.setDividerColors(dividerColors);

        bottomBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomBorderPaint.setColor(tabBorderColor);


        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(dividerThickness);

        // The stl_indicatorInterpolation integer selects the interpolator; 0 is the type used when
        // the attribute is absent.
        indicationInterpolator = IndicatorInterpolator.forType(interpolationType);
    }

    void setIndicationInterpolator(IndicatorInterpolator interpolator) {
        indicationInterpolator = interpolator;
        invalidate();
    }

    void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        invalidate();
    }

    /**
     * Explicit colors reset any custom colorizer, because onDraw prefers a non-null custom
     * colorizer over defaultColorizer.
     */
    void setSelectedIndicatorColors(int... colors) {
        tabColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        tabColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * Called as the pager scrolls; a zero offset records this position as settled before the
     * redraw.
     */
    void setScrollPosition(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;

        if (positionOffset == 0 && settledPosition != selectedPosition) {
            settledPosition = selectedPosition;
        }

        invalidate();
    }

    boolean isDistributeEvenly() {
        return distributeEvenly;
    }

    int getChildMeasuredWidth(int position) {
        return getChildAt(position).getMeasuredWidth();
    }

    int getChildWidth(int position) {
        return getChildAt(position).getWidth();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // The ratio is clamped to 0..1 before scaling, so a strip 48 px high gets dividers 24 px
        // tall.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
        final TabColorizer tabColorizer = this.tabColorizer != null
                ? this.tabColorizer
                : defaultColorizer;

        // Bottom border drawn before the indicator, so the indicator covers it
        if (indicatorInFront) {
            canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
        }
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);
            float thickness = indicatorThickness;

            // Interpolation applies only while moving toward an existing next tab; on the last tab
            // the indicator stays on that tab.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by the ratio, so an offset of 0.25
                    // keeps three quarters of the current color.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                float leftFraction = indicationInterpolator.getLeftFraction(positionOffset);
                float rightFraction = indicationInterpolator.getRightFraction(positionOffset);
                float heightFraction = indicationInterpolator.getHeightScale(positionOffset);
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear mix between the two tabs' edges: with leftFraction 0.5, left 0 and the
                // next tab's left 200, the indicator's left edge lands at 100.
                left = (int) (leftFraction * nextTitle.getLeft() + (1.0f - leftFraction) * left);
                right = (int) (rightFraction * nextTitle.getRight() + (1.0f - rightFraction) * right);
                // The interpolator's height scale shrinks or grows the bar during the move, and
                // the bar stays centered on the same line.
                thickness = heightFraction * thickness;
            }

            indicatorPaint.setColor(color);

            // The bar is centered at the height minus half the full thickness: height 48 and
            // thickness 8 give 40 to 48, and a scaled thickness of 4 gives 42 to 46.
            indicatorRect.set(left, height - (indicatorThickness / 2f) - (thickness / 2f),
                    right, (thickness / 2f) + (height - (indicatorThickness / 2f)));

            if (indicatorCornerRadius > 0f) {
                canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
            } else {
                canvas.drawRect(indicatorRect, indicatorPaint);
            }
        }

        // In this case the border is painted after the indicator and covers its bottom rows where
        // they overlap.
        if (!indicatorInFront) {
            canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
        }

        // Vertical dividers between the tabs
        int separatorTop = (height - dividerHeightPx) / 2;
        // Dividers are vertically centered, one at the right edge of each child except the last,
        // so three tabs get two dividers, each colored by its left child's index.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int withAlpha(int color, byte alpha) {
        // Keeps the RGB channels and replaces only the alpha byte, so these defaults are
        // translucent versions of the theme color.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 0.0 will return {@code color2}, 0.5 will give an even blend,
     *              1.0 will return {@code color1}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // Channels are truncated to int, and Color.rgb makes the result fully opaque, dropping
        // both inputs' alpha; for example, reds 200 and 100 at ratio 0.25 give 125.
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
