/*
 * Reports a failed ad request to the listener that matches the adapter's scene. It runs on the UI
 * thread after AcquireErrorListener posts it. Unlike AdRequestFallback, it does not try the next
 * configured ad. Insert, banner and video failures also set a static no-request flag on
 * AdBaseManager, the open scene uses a stored preference flag, and native sets none.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.model.AdFormat;
import com.rendatra.adpoymer.tool.PreferenceUtil;

public class AcquireFailTask implements Runnable {

    public final AcquireErrorListener owner;

    public AcquireFailTask(AcquireErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.adapter.sceneType.equals(AdFormat.open)) {
            // The open-scene failure is reported only when the stored flag is not yet set, so
            // repeated errors report once while the flag stays true.
            if (!PreferenceUtil.getBoolean2(owner.adapter.context, "is_not_request_spread")) {
                PreferenceUtil.putBoolean2(owner.adapter.context, "is_not_request_spread", true);
                owner.adapter.spreadListener.onAdFailed("spread acquire ad failure");
            }
        } else if (owner.adapter.sceneType.equals(AdFormat.insert)) {
            AdBaseManager.isNotRequestInsert = true;
            owner.adapter.insertListener.onAdFailed("insert acquire ad failure");
        } else if (owner.adapter.sceneType.equals(AdFormat.banner)) {
            AdBaseManager.isNotRequestBanner = true;
            owner.adapter.bannerListener.onAdFailed("banner acquire ad failure");
        } else if (owner.adapter.sceneType.equals(AdFormat.natives)) {
            owner.adapter.nativeListener.onAdFailed("native acquire ad failure");
        } else if (owner.adapter.sceneType.equals(AdFormat.videos)) {
            AdBaseManager.isNotRequestVideo = true;
            owner.adapter.videoListener.onAdFailed("video acquire ad failure");
        }
    }
}
