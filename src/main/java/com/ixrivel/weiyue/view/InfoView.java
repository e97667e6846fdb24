/*
 * BaseView callbacks plus a FocusPage on first load and on each update.
 */
package com.ixrivel.weiyue.view;

import com.ixrivel.weiyue.bean.FocusPage;

public interface InfoView extends BaseView {
    void onInfoLoaded(FocusPage data);
    void onInfoUpdated(FocusPage data);
}
