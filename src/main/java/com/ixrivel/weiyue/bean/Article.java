/*
 * Serializable list item that adds date, id, intro and type to the title, link and images of
 * ShareContent. date and id have setters only, so no getter here reads them back.
 */
package com.ixrivel.weiyue.bean;

/**
 * One entry of an article list (/api/articles).
 */
public class Article extends ShareContent {
    private String date;
    private int id;
    private String intro;
    private String type;

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
