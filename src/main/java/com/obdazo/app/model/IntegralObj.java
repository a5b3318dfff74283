package com.obdazo.app.model;

import java.util.List;

/**
 * The /v1/wallet answer: data is the points total, list one page of records.
 */
public class IntegralObj {
    public String data;
    public List<IntegralEntity> list;

    public String getData() {
        return data;
    }

    public List<IntegralEntity> getList() {
        return list;
    }
}
