package com.drabenix.ads.model;

/**
 * One event kept on the device for an ad space: its code, its time (ms) and the platform.
 */
public class EventItem {
    public final String code;
    public final String time;
    public final String platform;

    public EventItem(String code, String time, String platform) {
        this.code = code;
        this.time = time;
        this.platform = platform;
    }
}
