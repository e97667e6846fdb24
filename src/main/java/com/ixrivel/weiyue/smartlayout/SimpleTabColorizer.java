/*
 * Supplies indicator and divider colors for each tab position from two arrays that the owning
 * layout sets.
 */
package com.ixrivel.weiyue.smartlayout;

class SimpleTabColorizer implements TabColorizer {

    private int[] indicatorColors;
    private int[] dividerColors;

    @Override
    public final int getIndicatorColor(final int position) {
        // The modulo cycles a short list: with three colors, position 4 gets index 1.
        return indicatorColors[position % indicatorColors.length];
    }

    @Override
    public final int getDividerColor(final int position) {
        return dividerColors[position % dividerColors.length];
    }

    void setIndicatorColors(final int... colors) {
        indicatorColors = colors;
    }

    void setDividerColors(final int... colors) {
        dividerColors = colors;
    }
}
