/*
 * Serializable bean for one reward giver: user id, name, head and score, the points given. Each
 * field has a plain setter and getter with no checks.
 */
package com.ixrivel.weiyue.bean;

import java.io.Serializable;

/**
 * One user who rewarded a news item, with the points given.
 */
public class RankEntry implements Serializable {
    private long uid;
    private long score;
    private String name;
    private String head;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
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
}
