/*
 * Callback handing over one loaded List whose element type is unchecked.
 */
package com.ixrivel.weiyue.view;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List list);
}
