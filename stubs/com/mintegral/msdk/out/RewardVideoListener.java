// Stand-in for the Mintegral SDK (com.mintegral.msdk): rewarded video callbacks.
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    void onLoadSuccess(String unitId);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String message);

    void onAdShow();

    void onShowFail(String message);

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onVideoAdClicked(String unitId);
}
