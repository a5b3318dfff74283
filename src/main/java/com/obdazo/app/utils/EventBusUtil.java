package com.obdazo.app.utils;

import com.obdazo.app.base.model.EventMsg;

import j.a.a.c_2;

/**
 * event bus helper
 */

public class EventBusUtil {

    /**
     * register and unregister must be given the same subscriber reference.
     */
    public static void register(Object subscriber) {
        c_2.c().p(subscriber);
    }

    public static void unregister(Object subscriber) {
        c_2.c().r(subscriber);
    }

    public static void sendEvent(EventMsg event) {
        c_2.c().k(event);
    }



    public static void sendStickyEvent(EventMsg event) {
        c_2.c().n(event);
    }
}
