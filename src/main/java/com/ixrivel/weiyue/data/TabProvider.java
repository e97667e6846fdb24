/*
 * Contract supplying a list of fragments and a list of tab items built from a Context.
 */
package com.ixrivel.weiyue.data;

import android.content.Context;

import java.util.List;

public interface TabProvider {
    List getFragments();
    List getTabItems(Context context);
}
