package com.ixrivel.weiyue.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One group of an article answer: its articles and the list count.
 */
public class ArticleListResult implements Serializable {
    private int listNums;
    private ArrayList<Article> lists;

    public int getListNums() {
        return listNums;
    }

    public void setListNums(int listNums) {
        this.listNums = listNums;
    }

    public ArrayList<Article> getLists() {
        return lists;
    }

    public void setLists(ArrayList<Article> lists) {
        this.lists = lists;
    }
}
