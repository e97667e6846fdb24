/*
 * BaseView callbacks plus a PageData on first load and on each update.
 */
package com.ixrivel.weiyue.view;

import com.ixrivel.weiyue.bean.PageData;

public interface PageView extends BaseView {
    void onPageLoaded(PageData data);
    void onPageUpdated(PageData data);
}
