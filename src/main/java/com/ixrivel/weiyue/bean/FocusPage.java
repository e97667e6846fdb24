/*
 * Serializable holder for one page of FocusItem entries; listNums is stored as received, apart
 * from lists.
 */
package com.ixrivel.weiyue.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of pictures (/api/pictures) and the list count.
 */
public class FocusPage implements Serializable {
    private int listNums;
    private ArrayList<FocusItem> lists;

    public int getListNums() {
        return listNums;
    }

    public void setListNums(int listNums) {
        this.listNums = listNums;
    }

    public ArrayList<FocusItem> getLists() {
        return lists;
    }

    public void setLists(ArrayList<FocusItem> lists) {
        this.lists = lists;
    }
}
