package com.obdazo.app.model;

import com.obdazo.app.R;

/**
 * A row of MyBottomDialog: color is a colour resource id.
 */
public class DailogItem {
    public int id;
    public String title;
    public int color;

    public DailogItem(int id, String title) {
        this.id = id;
        this.title = title;
        this.color = R.color.text_black;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
