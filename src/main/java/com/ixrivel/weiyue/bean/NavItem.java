package com.ixrivel.weiyue.bean;

import java.io.Serializable;

/**
 * A tab or navigation entry: title, icon and, for web entries, the page to open.
 */
public class NavItem implements Serializable {
    private String title;
    private String url;
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
