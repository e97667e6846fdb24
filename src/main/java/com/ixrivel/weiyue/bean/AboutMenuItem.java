/*
 * Serializable entry for the about screen, filled once through its constructor and read only
 * through getters. It holds a title, an icon id, a subtitle and the url to open.
 */
package com.ixrivel.weiyue.bean;

import java.io.Serializable;

/**
 * 关于界面条目: needAuth asks for WeChat login first, out is handed to FuctionWebActivity as "isOut".
 */
public class AboutMenuItem implements Serializable {
    private String title;
    private int icon;
    private String subtitle;
    private String url;
    private boolean needAuth;
    private boolean out;

    /**
     * The two booleans are easy to swap: needAuth comes before out.
     */
    public AboutMenuItem(String title, int icon, String subtitle, String url, boolean needAuth, boolean out) {
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.url = url;
        this.needAuth = needAuth;
        this.out = out;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public boolean isOut() {
        return out;
    }
}
