package com.ixrivel.weiyue.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixrivel.weiyue.R;

public class PagerIndicator extends View {
    private Paint dotPaint;
    private Paint selectedPaint;
    int selectedColor = 0xff23cc77;
    int dotColor = 0xffc0c0c0;
    private int dotRadius = 5;
    private float selectedOffset = 0f;
    private int dotCount = 3;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // indicatorCount sets the count, with 5 as the default, so the
        // field's initial 3 is always replaced.
        dotCount = typedArray.getInt(R.styleable.ViewPagerIndicator_indicatorCount, 5);
        typedArray.recycle();
        initPaints();
    }

    /**
     * Moves the selected dot to a pager's page, positionOffset of the way on to the next one, as a
     * ViewPager's onPageScrolled reports it.
     */
    public void setSelectedOffset(int position, float positionOffset) {
        selectedOffset = (position + positionOffset) * 3 * dotRadius;
        invalidate();
    }

    private void initPaints() {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(selectedColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        // Dots are 3 * dotRadius apart, so the row is centred by starting half its span left of
        // centre. With width 100, 5 dots and radius 5: 50 - 30 = 20, giving dots at 20, 35, 50, 65
        // and 80.
        float startX = cx - ((dotCount - 1) * 1.5f * dotRadius);
        int cy = getHeight() / 2;
        for (int i = 0; i < dotCount; i++) {
            canvas.drawCircle(startX + i * dotRadius * 3, cy, dotRadius, dotPaint);
        }
        // The selected dot is drawn last, over the row. An offset of 0 puts it on the first dot,
        // and each further dot is 3 * dotRadius on.
        canvas.drawCircle(startX + selectedOffset, cy, dotRadius, selectedPaint);
    }
}
