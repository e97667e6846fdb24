/*
 * Serializable page of NewsArticle entries, plus a listNums count kept as its own field rather
 * than worked out from lists.
 */
package com.ixrivel.weiyue.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of videos (/api/videos) and the list count.
 */
public class NewsPage implements Serializable {
    private int listNums;
    private ArrayList<NewsArticle> lists;

    public int getListNums() {
        return listNums;
    }

    public void setListNums(int listNums) {
        this.listNums = listNums;
    }

    public ArrayList<NewsArticle> getLists() {
        return lists;
    }

    public void setLists(ArrayList<NewsArticle> lists) {
        this.lists = lists;
    }
}
