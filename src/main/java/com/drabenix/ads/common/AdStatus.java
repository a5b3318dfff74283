package com.drabenix.ads.common;

/**
 * The state of one worker's ad: not yet loaded, loaded, failed, shown.
 */
public enum AdStatus {
    ADDEFAULT, ADLOAD, ADFAIL, ADSHOW
}
