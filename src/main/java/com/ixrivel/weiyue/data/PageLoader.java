/*
 * Contract for requesting one page of data by key, event, category and page number.
 */
package com.ixrivel.weiyue.data;

public interface PageLoader {
    void loadPage(String key, int event, int category, int page);
}
