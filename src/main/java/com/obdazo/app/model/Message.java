package com.obdazo.app.model;

import java.io.Serializable;

/**
 * A message of /v1/messageList.
 */
public class Message implements Serializable {
    public int id;
    public String title;
    public String cover_img;
    public String content;
    public String create_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
