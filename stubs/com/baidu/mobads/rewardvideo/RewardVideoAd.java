// Stand-in for the Baidu mobads SDK: a rewarded video. No video is played: show() runs the
// playback's callbacks (shown, then a second later completed and closed).
package com.baidu.mobads.rewardvideo;

import android.app.Activity;

import com.baidu.mobads.StandIn;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    public RewardVideoAd(Activity activity, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StandIn.post(new Runnable() {
            public void run() {
                String error = StandIn.check(adPlaceId);
                if (error != null) {
                    listener.onAdFailed(error);
                    return;
                }
                loaded = true;
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdShow();
        StandIn.postDelayed(new Runnable() {
            public void run() {
                listener.playCompletion();
                listener.onAdClose(1f);
            }
        }, 1000);
    }
}
