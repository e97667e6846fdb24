/*
 * Contract for building a list of menu items from an Android Context.
 */
package com.ixrivel.weiyue.data;

import android.content.Context;

import java.util.List;

public interface MenuItemSource {
    List loadItems(Context context);
}
