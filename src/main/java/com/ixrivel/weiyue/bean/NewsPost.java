/*
 * Serializable bean for one home-feed post. The counters are longs. clicked marks a post the
 * current user has already praised, and FeedActionHelper.praiseNews checks it before sending. img
 * holds the images in one string, and getImageList() parses it again with JsonParser on every
 * call.
 */
package com.ixrivel.weiyue.bean;

import com.ixrivel.weiyue.feed.JsonParser;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the home feed: poster, text, images and its praise, comment and reward counts.
 */
public class NewsPost implements Serializable {
    /**
     * Boxed Long, unlike the other ids, so it can be null.
     */
    private Long uid;
    private long nid;
    private String name;
    /**
     * showNewsDialog treats an empty head or name, or the text "null", as missing and keeps the
     * layout's defaults.
     */
    private String head;
    private String content;
    private String img;
    private long praiseNum;
    private long commentNum;
    private long scoreNum;
    private boolean clicked;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The image URLs held in img; null when img is not an image list.
     */
    public List<String> getImageList() {
        // Nothing is cached, so each call, for example each time a list row is bound, parses img
        // again.
        return JsonParser.parseImageUrls(img);
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public long getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(long scoreNum) {
        this.scoreNum = scoreNum;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
