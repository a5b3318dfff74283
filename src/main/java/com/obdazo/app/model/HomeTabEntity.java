package com.obdazo.app.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab with a title and the id (order type or task group) its page shows.
 */
public class HomeTabEntity implements CustomTabEntity {
    public String title;
    public int id;

    public HomeTabEntity(String title, int id) {
        this.title = title;
        this.id = id;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
