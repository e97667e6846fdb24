package com.ixrivel.weiyue.smartlayout;

/**
 * Gives the indicator and divider colour for each tab position.
 */
interface TabColorizer {

    int getIndicatorColor(int position);

    int getDividerColor(int position);
}
