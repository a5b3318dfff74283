/*
 * Shows the splash layout for 800 ms, then opens either the video splash screen or the main screen
 * and finishes itself. Both the timestamp stored under SpConstant.KEY_VIDEO_DATE and the current
 * time are read before the delay and passed to AppUtils.showVideSplash. A missing timestamp reads
 * as 0 and goes straight to the video screen.
 */
package com.obdazo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.obdazo.app.MainActivity;
import com.obdazo.app.R;
import com.obdazo.app.SpConstant;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.utils.AppUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Lets the root view draw under the system bars instead of being padded for them.
        getRootView().setFitsSystemWindows(false);
        setStatusBarTextColor(17);
    }

    @Override
    public void initData() {
        final long aLong = SPUtils.getInstance().getLong(SpConstant.KEY_VIDEO_DATE, 0L);
        final long nowMills = TimeUtils.getNowMills();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //没有记录时间或需要展示时，进入视频开屏页，否则直接进入主页
                if(aLong == 0 || AppUtils.showVideSplash(aLong, nowMills)) {
                    startActivity(new Intent(mContext, SplashVideoActivity.class));
                }else {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                // Finishing takes the splash off the back stack, so Back from the next screen does
                // not return here.
                SplashActivity.this.finish();
            }
        }, 800);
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
