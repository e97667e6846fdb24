package com.ixrivel.weiyue.data;

public interface PageLoader {
    void loadPage(String key, int categoryId, int listItem, int page);
}
