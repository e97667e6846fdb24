package com.ixrivel.weiyue.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of comments on a news item (/api/comlists). type is how many hot comments head the list.
 */
public class CommentPage implements Serializable {
    private int type;
    private ArrayList<Comment> comments;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }
}
