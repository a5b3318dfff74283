/*
 * Describes one store category and serves it as a tab through the tab layout library's
 * CustomTabEntity interface. The tab title is the category name and both icon resource ids are 0.
 * The other fields hold the category's cover, sort order, status, id, pid and creation time as
 * received.
 */
package com.obdazo.app.model;

import com.flyco.tablayout.listener.CustomTabEntity;

public class StoreTabEntity implements CustomTabEntity {
    public String cate_cover;
    public String cate_name;
    public int cate_sort;
    public int cate_status;
    public int id;
    public int pid;
    public String cate_create_time;


    @Override
    public String getTabTitle() {
        // Returns null when no category name has been set.
        return cate_name;
    }

    @Override
    public int getTabSelectedIcon() {
        // No icon resource is given for either the selected or the unselected tab state.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }


    public String getCate_cover() {
        return cate_cover;
    }

    public void setCate_cover(String cate_cover) {
        this.cate_cover = cate_cover;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public int getCate_sort() {
        return cate_sort;
    }

    public void setCate_sort(int cate_sort) {
        this.cate_sort = cate_sort;
    }

    public int getCate_status() {
        return cate_status;
    }

    public void setCate_status(int cate_status) {
        this.cate_status = cate_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCate_create_time() {
        return cate_create_time;
    }

    public void setCate_create_time(String cate_create_time) {
        this.cate_create_time = cate_create_time;
    }
}
