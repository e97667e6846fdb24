/*
 * Extends ShareContent with date, id and intro; only date has a getter, so id and intro are set
 * but not read back here.
 */
package com.ixrivel.weiyue.bean;

/**
 * One entry of a video list (/api/videos).
 */
public class NewsArticle extends ShareContent {
    private String date;
    private int id;
    private String intro;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
