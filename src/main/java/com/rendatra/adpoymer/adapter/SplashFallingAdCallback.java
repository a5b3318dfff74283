/*
 * Splash callbacks for the variant that can overlay a falling animation. On present it records the
 * "is_not_request_spread" preference, notifies spreadListener and reports ar. When the ad info's
 * craType is 1, it also inflates a falling layout into containerView and starts one falling body.
 * Dismissal releases that layout if one exists, and failures fall back to the next configured ad.
 */
package com.rendatra.adpoymer.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.rendatra.adpoymer.R;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.EventType;
import com.rendatra.adpoymer.tool.PreferenceUtil;
import com.rendatra.adpoymer.view.FallingLayout;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashFallingAdCallback implements SplashADListener {

    public final GdtAdLoader manager;

    public SplashFallingAdCallback(GdtAdLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onADPresent() {
        // 广告展示成功回调
        PreferenceUtil.putBoolean2(manager.context, "is_not_request_spread", true);
        // Unlike the plain splash callback, no skip view or timer is set up here.
        manager.spreadListener.onAdReceived("");
        // 上报ar
        manager.reportEvent(EventType.ar, GdtAdLoader.getAdInfo(manager), "0", null);
        // 注入掉落布局
        if (GdtAdLoader.getAdInfo(manager).getCraType() == 1) {
            // Inflating with a root attaches the layout to containerView and returns that
            // container, so the lookup below searches inside it.
            View inflate = LayoutInflater.from(manager.context).inflate(R.layout.activity_falling, manager.containerView);
            // The layout is stored on the loader so that onADDismissed can release it later; it
            // stays null when craType is not 1.
            GdtAdLoader.setFallingLayout(manager, (FallingLayout) inflate.findViewById(R.id.falling_layout));
            // Starts the animation with a single falling body.
            GdtAdLoader.getFallingLayout(manager).addFallingBody(1);
        }
    }

    @Override
    public void onADClicked() {
        // 广告点击回调
        manager.reportEvent(EventType.ck, GdtAdLoader.getAdInfo(manager), "0", manager.containerView);
        // The ck report carries containerView.
        manager.spreadListener.onAdClick();
    }

    @Override
    public void onADTick(long l) {
        // 广告倒计时的回调
    }

    @Override
    public void onADExposure() {
        // 广告曝光的回调
        manager.reportEvent(EventType.im, GdtAdLoader.getAdInfo(manager), "0", null);
        manager.spreadListener.onAdDisplay("");
    }

    @Override
    public void onADDismissed() {
        // 广告关闭的回调(倒计时时间到或者点击跳过)
        manager.spreadListener.onAdClose("");

        //释放掉落布局资源
        if (GdtAdLoader.getFallingLayout(manager) != null) {
            // Guarded by the null check, so dismissal is harmless when no falling layout was
            // created. release() runs before clean().
            GdtAdLoader.getFallingLayout(manager).release();
            GdtAdLoader.getFallingLayout(manager).clean();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // 广告加载失败的回调
        String reason = adError.getErrorCode() == 6000 ? adError.getErrorMsg() : "" + adError.getErrorCode();
        // Uses the same reason rule: the SDK message for code 6000, otherwise the numeric code.
        manager.reportEvent(EventType.fl, GdtAdLoader.getAdInfo(manager), reason, null);
        ConfigResponse.AdConfigItem adItem = manager.findNextAd();
        if (adItem != null) {
            manager.loadNextAd(manager.context, adItem, manager.insertManager, manager.videoManager, manager.bannerManager, 0);
        } else {
            // The preference is written and the listener notified only when no configured ad is
            // left.
            PreferenceUtil.putBoolean2(manager.context, "is_not_request_spread", true);
            manager.spreadListener.onAdFailed("" + adError.getErrorMsg());
        }
    }

    @Override
    public void onADLoaded(long l) {
        // 资源加载成功的回调
    }

}
