package com.obdazo.app.model;

/**
 * One carousel picture: img is the image URL, url the page it opens (may be empty).
 */
public class BannerEntity {
    public int id;
    public String img;
    public String url;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
