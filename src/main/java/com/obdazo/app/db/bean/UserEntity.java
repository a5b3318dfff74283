package com.obdazo.app.db.bean;

/**
 * The logged-in user, stored by greenDAO and keyed by its token (authorization). Parsed by Gson from
 * the /v1/userInfo data, whose fields it shares with model.UserInfo.
 */
public class UserEntity {
    public String authorization;
    public String account;
    public String mobile;
    public String head_img;
    public String usercode;
    public int activate;
    public int level;
    public int expire;

    public UserEntity(String authorization, String account, String mobile, String head_img,
                      String usercode, int activate, int level, int expire) {
        this.authorization = authorization;
        this.account = account;
        this.mobile = mobile;
        this.head_img = head_img;
        this.usercode = usercode;
        this.activate = activate;
        this.level = level;
        this.expire = expire;
    }

    public UserEntity() {
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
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

    public String getUsercode() {
        return usercode;
    }

    public int getActivate() {
        return activate;
    }

    public int getLevel() {
        return level;
    }

    public int getExpire() {
        return expire;
    }
}
