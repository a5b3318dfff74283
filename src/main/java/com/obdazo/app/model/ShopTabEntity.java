package com.obdazo.app.model;

/**
 * A shop category (/v1/shopCate); its id is the type of the merchant list.
 */
public class ShopTabEntity {
    public int id;
    public String cate_name;

    public int getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
