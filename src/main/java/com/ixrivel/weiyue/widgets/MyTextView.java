/*
 * TextView that, after its normal drawing, paints each of the first charCount characters of text
 * one at a time, at the x and y stored for that character in charPositions. It uses a grey,
 * default-typeface, 14dp paint. initPaint sets that paint's size and derives line height, stroke
 * width and offsets in pixels from the screen density.
 */
package com.ixrivel.weiyue.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    private String text;
    private Paint textPaint;
    private int lineHeight;
    private int strokeWidth;
    private int offsetX;
    private int offsetY;
    int charCount;
    int[][] charPositions;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setTypeface(Typeface.DEFAULT); // 默认字体
        textPaint.setTextSize(dpToPx(getContext(), 14f));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // top is negative, so descent minus top spans the full glyph height; this is rounded up
        // and 2 pixels are added.
        lineHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);
        strokeWidth = dpToPx(getContext(), .5f);
        offsetX = dpToPx(getContext(), 2f);
        offsetY = dpToPx(getContext(), 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            // charPositions[i] holds the x and y baseline for character i and must have at least
            // charCount rows.
            for (int i = 0; i < charCount; i++) {
                canvas.drawText(String.valueOf(text.charAt(i)), charPositions[i][0], charPositions[i][1], textPaint);
            }
        }
    }

    /**
     * Example: 14dp at density 2.0 gives 28.5 and truncates to 28; 0.5dp at density 3.0 gives
     * exactly 2.0, so 2.
     */
    public static int dpToPx(Context context, float dp) {
        // px/dp = density
        float scale = context.getResources().getDisplayMetrics().density;
        // 加0.5f后取整，实现四舍五入
        return (int) (dp * scale + 0.5f);
    }
}
