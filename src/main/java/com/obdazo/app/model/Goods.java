package com.obdazo.app.model;

import java.io.Serializable;

/**
 * A goods item (/v1/goods, /v1/goodInfo). Prices are strings, in points.
 */
public class Goods implements Serializable {
    public int id;
    public String title;
    public String icon;
    public String specs;
    public String conversion_price;
    public String post_fee;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getSpecs() {
        return specs;
    }

    public String getConversion_price() {
        return conversion_price;
    }

    public String getPost_fee() {
        return post_fee;
    }
}
