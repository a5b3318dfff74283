/*
 * Handler that, when a message carries num 0, delivers the owning BaiduAdapter's native results to
 * its nativeListener; any other count is ignored. For a full-screen config it first marks one
 * random view with setiLike(true) and passes the views list. Otherwise it passes the nativeAds
 * list.
 */
package com.rendatra.adpoymer.adapter;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

public class NativeMessageHandler extends Handler {
    public final BaiduAdapter owner;

    public NativeMessageHandler(BaiduAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A missing "num" key reads as 0, so such a message also delivers.
        int count = msg.getData().getInt("num");
        if (count == 0) {
            Random random = new Random();
            if (BaiduAdapter.getAdInfo(owner).getFullScreen()) {
                if (owner.nativeViews != null && owner.nativeViews.size() > 0) {
                    // nextInt(size) yields 0 to size-1; for example, 3 views give index 0, 1 or 2.
                    owner.nativeViews.get(random.nextInt(owner.nativeViews.size())).setiLike(true);
                }
                if (owner.nativeListener != null)
                    owner.nativeListener.OnAdViewReceived(owner.nativeViews);
            } else {
                owner.nativeListener.onAdReceived(owner.nativeAds);
            }
        }
    }
}
