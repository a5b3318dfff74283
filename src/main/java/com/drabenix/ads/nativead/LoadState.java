package com.drabenix.ads.nativead;

/**
 * A manager's verdict on a worker whose ad is ready: show it, drop it, or hold it while others bid.
 */
public enum LoadState {
    SUCCESS, FAIL, TO_DETERMINE
}
