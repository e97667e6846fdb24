package com.ixrivel.weiyue.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the home feed (/api/news).
 */
public class ChapterInfo implements Serializable {
    private ArrayList<CheckInState> lists;

    public ArrayList<CheckInState> getLists() {
        return lists;
    }

    public void setLists(ArrayList<CheckInState> lists) {
        this.lists = lists;
    }
}
