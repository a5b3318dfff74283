// Stand-in for the Mintegral SDK (com.mintegral.msdk): a rewarded video. No video is played:
// show() runs the playback's callbacks (shown, then a second later closed with the reward whose
// amount and name show() was given).
package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.MIntegralSDK;

public class MTGRewardVideoHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            public void run() {
                if (MIntegralSDK.getAppId() == null || unitId == null || unitId.isEmpty()) {
                    listener.onVideoLoadFail("no ad: app id or unit id missing");
                    return;
                }
                listener.onLoadSuccess(unitId);
                ready = true;
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(final String rewardAmount, final String rewardName) {
        if (!ready) {
            listener.onShowFail("not ready");
            return;
        }
        ready = false;
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            public void run() {
                float amount;
                try {
                    amount = Float.parseFloat(rewardAmount);
                } catch (Exception e) {
                    amount = 0f;
                }
                listener.onAdClose(true, rewardName, amount);
            }
        }, 1000);
    }
}
