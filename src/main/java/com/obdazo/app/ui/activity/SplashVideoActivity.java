/*
 * Shows a splash ad in the asdFl container with a skip view, then moves to MainActivity and
 * finishes. SplashAd drives this through its listener. A failed load jumps at once, each tick
 * updates whichever skip-view type the layout uses, a click marks the TYPE_OPEN task done, and
 * closing goes through jumpWhenCanClick. That method, onResume and onPause share
 * canJumpImmediately, so a close only jumps while the screen is in the foreground. onDestroy
 * cancels the ad.
 */
package com.obdazo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenix.ads.AdListener;
import com.drabenix.ads.SplashAd;
import com.drabenix.ads.widget.CircleProgressView;
import com.obdazo.app.MainActivity;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.model.TaskEntity;
import com.obdazo.app.utils.TaskUtils;
import com.obdazo.app.utils.view.ScreenBangUtil;
import com.obdazo.app.view.CountDownView;

public class SplashVideoActivity extends BaseActivity {

    public View mSkipView;
    public static final String SKIP_TEXT = "跳过 %d";
    public SplashAd splashAd;
    /**
     * Display time in ms handed to SplashAd; the progress math in onAdTick uses its own 5000, so
     * change the two together.
     */
    public int showTime = 5 * 1000;
    /**
     * Set on the first tick so the CountDownView is given its start time once and then counts down
     * by itself.
     */
    public boolean isSetCountDown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_Launcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getRootView().setFitsSystemWindows(false);
        View viewTop = findViewById(R.id.viewTop);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(mContext);
        viewTop.setLayoutParams(layoutParams);


    }

    @Override
    public void initData() {
        initAD();
    }

    /**
     * 加载开屏广告
     */
    private void initAD() {
        FrameLayout adsParent = (FrameLayout) this.findViewById(R.id.asdFl);
        mSkipView = findViewById(R.id.skip_view);
        splashAd = new SplashAd(this, adsParent, mSkipView, "YOUR_AD_SLOT_ID"
                /* 您的广告位ID */ , new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.i("AdHubsDemo", "onAdLoaded");
            }

            @Override
            public void onAdShown() {
                Log.i("AdHubsDemo", "onAdShown");
            }

            @Override
            public void onAdFailedToLoad(int errcode) {
                Log.i("AdHubsDemo", "onAdFailedToLoad:" + errcode);
                // A failed load skips the foreground check and jumps immediately.
                jump();
            }

            @Override
            public void onAdClosed() {
                Log.i("AdHubsDemo", "onAdClosed");
                jumpWhenCanClick();
            }

            /**
             * 广告剩余时间回调
             *
             * @param l 剩余毫秒
             */
            @Override
            public void onAdTick(long l) {
                if (mSkipView instanceof TextView) {
                    TextView skipTextView = (TextView) mSkipView;
                    // Rounds the remaining ms to whole seconds: 4300 ms shows 4 and 4600 ms shows
                    // 5.
                    skipTextView.setText(String.format(SKIP_TEXT, Math.round(l
                            / 1000f)));
                }
                //当mSkipView为CountDownView，则设置对应倒计时
                if (mSkipView instanceof CountDownView && !isSetCountDown) {
                    isSetCountDown = true;
                    ((CountDownView) mSkipView).setCountDownTime(Math.round(l
                            / 1000f));
                    ((CountDownView) mSkipView).startCountDown();
                }

                if (mSkipView instanceof CircleProgressView) {
                    // Turns elapsed time into a percent of 5000 ms: with 3000 ms left, (5000 -
                    // 3000) * 100 / 5000 = 40.
                    int progress = (int) ((5000L - l) * 100L / 5000L);
                    ((CircleProgressView) mSkipView).setProgress(progress);
                }
            }

            @Override
            public void onAdClicked() {
                Log.i("AdHubsDemo", "onAdClick");
                // A click on the ad records the open-type task as finished through TaskUtils.
                TaskUtils.finishTask(TaskEntity.TYPE_OPEN);
            }
        }, showTime);

    }

    /**
     * Jumps only when the flag says the screen is in the foreground; otherwise it sets the flag so
     * the next onResume jumps. For example, an ad click opens another screen and onPause clears
     * the flag. The ad then closes and this method sets the flag, and returning to this screen
     * runs onResume, which jumps.
     */
    private void jumpWhenCanClick() {
        Log.d("AdHubsDemo", "canJumpImmediately:" + canJumpImmediately);


        if (canJumpImmediately) {
            this.startActivity(new Intent(mContext, MainActivity.class));
            this.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    private void jump() {
        this.startActivity(new Intent(mContext, MainActivity.class));
        this.finish();
    }

    /**
     * 控制当前开屏页面是否可以跳转到主页
     */
    public boolean canJumpImmediately = false;

    @Override
    public void onResume() {
        super.onResume();
        // True here means the ad closed while the screen was paused, so the deferred jump runs
        // now; after that the flag marks the screen as in the foreground for a later close.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes an ad close that arrives while the screen is hidden leave its
        // jump to onResume.
        canJumpImmediately = false;
    }

    @Override
    public void onDestroy() {
        if (null != splashAd) {
            // The null check covers destruction before initAD has created the ad.
            splashAd.cancel(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键和Home键事件
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so Back cannot leave the splash early.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
