// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a rewarded video. Showing it
// lays a plain placeholder over the activity that "plays" for five seconds (a click on it is
// reported), then verifies the reward and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTRewardVideoAd {
    private static final long PLAY_MS = 5000;
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View video = StandIn.placeholder(activity, "CSJ 激励视频");
        video.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }
        });
        content.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow();
        }
        StandIn.MAIN.postDelayed(new Runnable() {
            public void run() {
                content.removeView(video);
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
                    listener.onAdClose();
                }
            }
        }, PLAY_MS);
    }
}
