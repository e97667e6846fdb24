/*
 * Single-method contract for loading a numbered page on behalf of an activity.
 */
package com.ixrivel.weiyue.callback;

import android.app.Activity;

public interface ActivityPageLoader {
    void loadPage(Activity activity, String key, int event, int category, int page);
}
