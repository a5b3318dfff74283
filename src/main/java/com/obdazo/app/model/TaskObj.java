/*
 * Groups task entries into three lists, member, every_day and senior, each holding TaskEntity
 * items as received; a list stays null when it is never set.
 */
package com.obdazo.app.model;

import java.util.List;

public class TaskObj {
    public List<TaskEntity> member;
    public List<TaskEntity> every_day;
    public List<TaskEntity> senior;

    public List<TaskEntity> getMember() {
        return member;
    }

    public void setMember(List<TaskEntity> member) {
        this.member = member;
    }

    public List<TaskEntity> getEvery_day() {
        return every_day;
    }

    public void setEvery_day(List<TaskEntity> every_day) {
        this.every_day = every_day;
    }

    public List<TaskEntity> getSenior() {
        return senior;
    }

    public void setSenior(List<TaskEntity> senior) {
        this.senior = senior;
    }
}
