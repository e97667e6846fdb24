/*
 * Serializable wrapper for one page of NewsPost entries; unlike the other page classes it carries
 * no listNums count.
 */
package com.ixrivel.weiyue.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the home feed (/api/news).
 */
public class NewsPostPage implements Serializable {
    private ArrayList<NewsPost> lists;

    public ArrayList<NewsPost> getLists() {
        return lists;
    }

    public void setLists(ArrayList<NewsPost> lists) {
        this.lists = lists;
    }
}
