package com.ixrivel.weiyue.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of rewards given to a news item (/api/news/sends).
 */
public class PageData implements Serializable {
    private ArrayList<RankEntry> lists;

    public ArrayList<RankEntry> getLists() {
        return lists;
    }

    public void setLists(ArrayList<RankEntry> lists) {
        this.lists = lists;
    }
}
