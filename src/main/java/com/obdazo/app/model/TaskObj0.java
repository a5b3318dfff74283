/*
 * Pairs the grouped task lists in TaskObj with an int progress value.
 */
package com.obdazo.app.model;

/**
 * 获取任务 实体 list的json
 */
public class TaskObj0 {
    public TaskObj list;
    /**
     * Defaults to 0 when it is never set.
     */
    public int progress;

    public TaskObj getList() {
        return list;
    }

    public void setList(TaskObj list) {
        this.list = list;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
