/*
 * Hosts a rewarded video ad. initView creates the ad with a listener and starts loading it; the
 * loaded callback shows the ad at once and marks the video task done through TaskUtils. Both a
 * load failure and the ad being closed end in closed(). closed() always finishes the activity, and
 * only when onRewarded fired beforehand does it also store the current time under KEY_VIDEO_AWARD
 * and post an event with code 20.
 */
package com.obdazo.app.ui.activity;

import android.os.Bundle;
import android.util.Log;

import com.drabenix.ads.RewardedVideoAd;
import com.drabenix.ads.RewardedVideoAdListener;
import com.obdazo.app.R;
import com.obdazo.app.SpConstant;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.base.model.EventMsg;
import com.obdazo.app.model.TaskEntity;
import com.obdazo.app.utils.EventBusUtil;
import com.obdazo.app.utils.TaskUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * @Description: 激励视频
 */
public class RewardedVideoActivity extends BaseActivity {

    public RewardedVideoAd mRewardedVideoAd;
    public String TAG = "RewardedVideoActivity";
    /**
     * Set by onRewarded. closed() reads it to decide whether the reward is recorded.
     */
    public boolean isReward = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rewarde_video;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The listener only logs on show and click; state changes happen on reward, load, failure
        // and close.
        mRewardedVideoAd = new RewardedVideoAd(this, "YOUR_AD_UNIT_ID", new RewardedVideoAdListener() {
            @Override
            public void onRewarded() {
                Log.i("AdHubsDemo", TAG + " enter onRewarded");
                isReward=true;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.i("AdHubsDemo", TAG + " enter onRewardedVideoAdFailedToLoad errorCode = " + errorCode);
                // A failed load finishes the screen through closed(); with isReward still false,
                // nothing is stored.
                closed();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i("AdHubsDemo", TAG + " enter onRewardedVideoAdLoaded");
                mRewardedVideoAd.showAd(RewardedVideoActivity.this);
                // The task is marked finished as soon as the ad loads and is shown, whether or not
                // the reward callback fires later.
                TaskUtils.finishTask(TaskEntity.TYPE_VIDEO);
            }

            @Override
            public void onRewardedVideoAdShown() {
                Log.i("AdHubsDemo", TAG + " enter onRewardedVideoAdShown");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i("AdHubsDemo", TAG + " enter onRewardedVideoAdClosed");
                // Closing records the reward only when onRewarded came first, so a video closed
                // before its end gives none.
                closed();
            }

            @Override
            public void onRewardedVideoClick() {
                Log.i("AdHubsDemo", TAG + " enter onRewardedVideoClick");
            }
        }, 5000);
        mRewardedVideoAd.loadAd();
    }

    private void closed(){
        if(isReward){
            showToast("已获得奖励");
            SPUtils.getInstance().put(SpConstant.KEY_VIDEO_AWARD, TimeUtils.getNowMills());
            EventBusUtil.sendEvent(new EventMsg<>(20));
        }
        finish();
    }

    @Override
    public void initData() {

    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("devtag", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("devtag", "onResume");
    }

    @Override
    public void onDestroy() {
        // The ad is released before the superclass teardown; the null check covers a destroy that
        // happens before initView created the ad.
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.destroy();
        super.onDestroy();
        Log.d("devtag", "onDestroy");
    }
}
