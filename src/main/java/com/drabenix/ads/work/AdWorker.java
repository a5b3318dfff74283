package com.drabenix.ads.work;

import android.app.Activity;
import android.view.View;

import com.drabenix.ads.common.AdStatus;
import com.drabenix.ads.model.AdSpacesBean;

/**
 * One platform's (buyer's) attempt at an ad for a manager.
 */
public abstract class AdWorker {

    public abstract void requestAd();

    /**
     * The buyer id (CSJ, GDT, INMOBI, LIEYING, DRABENIX), the worker's key in its manager.
     */
    public abstract String getBuyerId();

    public abstract AdSpacesBean.BuyerBean getBuyerBean();

    public abstract AdStatus getStatus();

    /**
     * Shows the loaded ad now, when the manager or a failed worker falls back on it.
     */
    public abstract void showAd();

    /**
     * Shows a loaded full-screen ad over the activity.
     */
    public void showAd(Activity activity) {
    }

    /**
     * The manager chose this worker's ad.
     */
    public void render() {
    }

    /**
     * The manager chose this worker's ad (rewarded video).
     */
    public void onSelected() {
    }

    public View getAdView() {
        return null;
    }

    public void destroy() {
    }
}
