package com.ixrivel.weiyue.data;

public interface RelatedPageLoader {
    void loadRelatedPage(String key, int categoryId, int listItem, int page);
}
