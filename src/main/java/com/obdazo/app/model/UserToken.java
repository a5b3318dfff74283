package com.obdazo.app.model;

/**
 * The token that login, password reset and password changes answer with.
 */
public class UserToken {
    public String authorization;

    public String getAuthorization() {
        return authorization;
    }
}
