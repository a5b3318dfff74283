package com.obdazo.app.model;

/**
 * One ranked user; no_get_coin is the points figure shown.
 */
public class RankEntity {
    public String username;
    public String head_img;
    public String no_get_coin;

    public String getUsername() {
        return username;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNo_get_coin() {
        return no_get_coin;
    }
}
