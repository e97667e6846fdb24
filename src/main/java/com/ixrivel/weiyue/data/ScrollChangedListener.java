/*
 * Callback taking two current int values, l and t, followed by their previous values, oldl and
 * oldt.
 */
package com.ixrivel.weiyue.data;

public interface ScrollChangedListener {
    void onSChanged(int l, int t, int oldl, int oldt);
}
