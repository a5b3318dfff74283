package com.obdazo.app.base.model;

/**
 * An EventBus message identified by its code: 18 login state, 20 video reward, 21 address
 * changed, 22 to the shops page, 23 task finished.
 */
public class EventMsg<T> {
    private final int code;

    public EventMsg(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
