/*
 * Contract for requesting one page of related data, taking key, event, category and page
 * arguments.
 */
package com.ixrivel.weiyue.data;

public interface RelatedPageLoader {
    void loadRelatedPage(String key, int event, int category, int page);
}
