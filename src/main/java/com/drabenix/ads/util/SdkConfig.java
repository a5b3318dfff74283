package com.drabenix.ads.util;

/**
 * The event codes that are also kept on the device (AdSdkManager, EventDao): the space's
 * dispatches, and the platforms' loads, failures, shows and clicks.
 */
public class SdkConfig {
    public static final String[] EVENT_CODES = {"230.000", "255.200", "280.500", "280.300", "290.300"};
}
