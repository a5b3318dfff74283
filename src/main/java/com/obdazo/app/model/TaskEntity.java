package com.obdazo.app.model;

/**
 * A task: task_species is its kind (the id sent to /v1/taskend), num how often it was done today out of task_num.
 */
public class TaskEntity {
    public int id;
    public String title;
    public int task_species;
    public String task_reward;
    public int num;
    public int task_num;

    /** Watch an ad in the shop list. */
    public static final int TYPE_PT = 1;
    /** Watch a rewarded video. */
    public static final int TYPE_VIDEO = 2;
    /** Open the app (splash video). */
    public static final int TYPE_OPEN = 3;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTask_species() {
        return task_species;
    }

    public String getTask_reward() {
        return task_reward;
    }

    public int getNum() {
        return num;
    }

    public int getTask_num() {
        return task_num;
    }
}
