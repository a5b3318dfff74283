/*
 * Static wrappers around the default EventBus. Subscribers get plain events only while registered.
 * Sticky events are also kept for subscribers that register later.
 */
package com.obdazo.app.utils;

import com.obdazo.app.base.model.EventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * event bus helper
 */

public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(EventMsg event) {
        EventBus.getDefault().post(event);
    }



    public static void sendStickyEvent(EventMsg event) {
        EventBus.getDefault().postSticky(event);
    }
}
