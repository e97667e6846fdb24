package com.ixrivel.weiyue.bean;

/**
 * One entry of a picture list (/api/pictures), with the size of its first image.
 */
public class FocusItem extends ShareContent {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
