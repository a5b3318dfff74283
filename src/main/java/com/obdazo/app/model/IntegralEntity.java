package com.obdazo.app.model;

/**
 * One points record: title is the signed amount, content what it was for, ctime when.
 */
public class IntegralEntity {
    public String title;
    public String content;
    public String ctime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }
}
