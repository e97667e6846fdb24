package com.ixrivel.weiyue.bean;

import java.io.Serializable;

/**
 * A category tab: name is handed to the list page, title is shown on the tab.
 */
public class ArticleTab implements Serializable {
    private String name;
    private String title;

    public ArticleTab(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
