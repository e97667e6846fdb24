package com.ixrivel.weiyue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a web page or a share needs: title, link and images. Travels under the "ListEntity" extra.
 */
public class ShareContent implements Serializable {
    private String title;
    private String url;
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
