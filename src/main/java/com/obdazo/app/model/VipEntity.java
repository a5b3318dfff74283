package com.obdazo.app.model;

/**
 * A user this user promoted (/v1/extension).
 */
public class VipEntity {
    public String userid;
    public String account;
    public String mobile;
    public String head_img;

    public String getUserid() {
        return userid;
    }

    public String getAccount() {
        return account;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_img() {
        return head_img;
    }
}
