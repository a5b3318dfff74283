/*
 * Delivers Falcon format-5 ads to the native listener on the UI thread. When the ad config asks
 * for full screen, they arrive as ready-made FeedAdHost views; otherwise they arrive as
 * NativeAdWrapper models built from the raw creatives.
 */
package com.rendatra.adpoymer.adapter;

import com.rendatra.adpoymer.view.FeedAdHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdViewDeliver implements Runnable {

    public final ArrayList models;
    public final List result;
    public final AdResponseListener owner;

    public AdViewDeliver(AdResponseListener owner, ArrayList models, List result) {
        this.owner = owner;
        this.models = models;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.adapter.adInfo.getFullScreen()) {
            List hosts = new ArrayList();
            for (int i = 0; i < models.size(); ++i) {
                // The shared adInfo has its data type set to 1, 2 and 3 in turn as three hosts are
                // built.
                owner.adapter.adInfo.setDataType(i + 1);
                hosts.add(new FeedAdHost(owner.adapter.context, owner.adapter.adInfo, "fmobizxr", models.get(i), owner.adapter.nativeListener));
            }
            if (hosts.size() > 0) {
                ((FeedAdHost) hosts.get(new Random().nextInt(hosts.size()))).setiLike(true);
            }
            owner.adapter.nativeListener.OnAdViewReceived(hosts);
        } else {
            ArrayList nativeModels = owner.adapter.toNativeModels(result, owner.adapter.adInfo);
            owner.adapter.nativeListener.onAdReceived(nativeModels);
        }
    }
}
