/*
 * Serializable bean for one comment: the ids of the comment and its author, the author's name and
 * head, the text, the day string and the praise count. clicked records that the current user has
 * already praised the comment, and FeedActionHelper.praiseComment checks it to refuse a second
 * praise.
 */
package com.ixrivel.weiyue.bean;

import java.io.Serializable;

/**
 * One comment on a news item.
 */
public class Comment implements Serializable {
    /**
     * praiseComment sends cid as the comment id and uid as rid.
     */
    private long cid;
    private long uid;
    private String name;
    private String head;
    private String content;
    private String day;
    private long praiseNum;
    private boolean clicked;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
