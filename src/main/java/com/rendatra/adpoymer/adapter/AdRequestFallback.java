/*
 * Runs after a Falcon response yields nothing usable and walks the adapter's fallback chain.
 * findNextAd supplies the next configured ad. If there is one, loadNextAd starts it with the
 * adapter's managers and adType; otherwise the scene's listener hears a failure. This task is
 * itself posted to the UI thread, so the runOnUiThread calls inside it run the failure tasks at
 * once rather than queueing them.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;

import com.rendatra.adpoymer.manager.AdBaseManager;
import com.rendatra.adpoymer.model.AdFormat;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.tool.PreferenceUtil;

public class AdRequestFallback implements Runnable {

    public final AdResponseListener owner;

    public AdRequestFallback(AdResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConfigResponse.AdConfigItem item = owner.adapter.findNextAd();
        final Activity activity = (Activity) owner.adapter.context;
        // Scenes other than the five below do nothing, not even report a failure.
        if (owner.adapter.sceneType.equals(AdFormat.open)) {
            if (item != null) {
                owner.adapter.loadNextAd(owner.adapter.context, item, owner.adapter.insertManager, owner.adapter.videoManager, owner.adapter.bannerManager, owner.adapter.adType);
            } else {
                // Unlike AcquireFailTask, the open-scene flag is set here without checking it
                // first, and the failure is always reported.
                PreferenceUtil.putBoolean2(owner.adapter.context, "is_not_request_spread", true);
                activity.runOnUiThread(new SpreadFailTask(this));
            }
        } else if (owner.adapter.sceneType.equals(AdFormat.insert)) {
            if (item != null) {
                owner.adapter.loadNextAd(owner.adapter.context, item, owner.adapter.insertManager, owner.adapter.videoManager, owner.adapter.bannerManager, owner.adapter.adType);
            } else {
                // These static flags on AdBaseManager record that the scene ran out of ads;
                // insert, banner and video set one, and native does not.
                AdBaseManager.isNotRequestInsert = true;
                activity.runOnUiThread(new InsertFailTask(this));
            }
        } else if (owner.adapter.sceneType.equals(AdFormat.banner)) {
            if (item != null) {
                owner.adapter.loadNextAd(owner.adapter.context, item, owner.adapter.insertManager, owner.adapter.videoManager, owner.adapter.bannerManager, owner.adapter.adType);
            } else {
                AdBaseManager.isNotRequestBanner = true;
                activity.runOnUiThread(new BannerFailTask(this));
            }
        } else if (owner.adapter.sceneType.equals(AdFormat.natives)) {
            if (item != null) {
                owner.adapter.loadNextAd(owner.adapter.context, item, owner.adapter.insertManager, owner.adapter.videoManager, owner.adapter.bannerManager, owner.adapter.adType);
            } else {
                activity.runOnUiThread(new NativeFailTask(this));
            }
        } else if (owner.adapter.sceneType.equals(AdFormat.videos)) {
            if (item != null) {
                owner.adapter.loadNextAd(owner.adapter.context, item, owner.adapter.insertManager, owner.adapter.videoManager, owner.adapter.bannerManager, owner.adapter.adType);
            } else {
                AdBaseManager.isNotRequestVideo = true;
                // The video failure is sent directly rather than through a posted task, with the
                // same fixed message the other fail tasks send.
                owner.adapter.videoListener.onAdFailed("无广告返回");
            }
        }
    }
}
