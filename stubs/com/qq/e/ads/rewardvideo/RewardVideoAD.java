// Stand-in for the Tencent GDT SDK (com.qq.e): a rewarded video. No video is played: showing it
// runs the playback's callbacks (shown, exposed, then a second later completed, rewarded, closed).
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, appId, posId, listener);
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            public void run() {
                AdError error = StandIn.check(appId, posId);
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                loaded = true;
                shown = false;
                expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000L;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        StandIn.postDelayed(new Runnable() {
            public void run() {
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        }, 1000);
    }
}
