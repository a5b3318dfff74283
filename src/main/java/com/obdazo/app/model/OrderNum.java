package com.obdazo.app.model;

import java.io.Serializable;

/**
 * The order that /v1/addOrder created, handed to PayActivity.
 */
public class OrderNum implements Serializable {
    public int order_id;
    public String order_number;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }
}
