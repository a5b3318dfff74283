package com.drabenix.ads.nativead;

/**
 * A worker a manager holds back while it waits for a better bid; told when another ad was shown
 * instead.
 */
public interface IAdWorker {
    void notifyShown();
}
