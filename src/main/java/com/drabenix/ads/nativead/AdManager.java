package com.drabenix.ads.nativead;

import com.drabenix.ads.work.AdWorker;

import java.util.Map;

/**
 * The splash manager as its workers see it.
 */
public interface AdManager {
    /**
     * Creates the worker of a buyer (when it passes its filter); requestNow starts it at once.
     */
    void dispense(String buyer, long sleepTime, boolean requestNow);

    String getAdSpaceId();

    void addCallback(IAdWorker worker);

    /**
     * Tells the held workers that an ad was shown.
     */
    void clearCallbacks();

    void onAdLoaded(String buyer);

    /**
     * @param logoId the platform's badge drawn on the ad (a mipmap)
     */
    void onAdShow(String buyer, int logoId);

    void onAdFailed(int errorCode);

    void onAdClosed(String buyer);

    void onAdClicked(String buyer);

    void onAdTick(long millisUntilFinished);

    Map<String, AdWorker> getWorkers();

    /**
     * 0 while bidding, 1 once the first ready ad may show, 2 after the time ran out.
     */
    int getTimerState();

    /**
     * 0 fresh, 2 shown, 4 failed.
     */
    int getState();

    void resetState();
}
