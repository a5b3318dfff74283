package com.drabenix.ads.util;

import java.util.UUID;

/**
 * Ids of ad requests.
 */
public class IdGenerator {
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
