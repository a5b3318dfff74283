package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

/****
 * 广告触摸事件
 */
public class AdTouchListener3 implements View.OnTouchListener {
    public final BannerAdView ad;

    public AdTouchListener3(BannerAdView bannerAd) {
        this.ad = bannerAd;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                BannerAdView.setDownX(ad, motionEvent.getX());
                // On down, view X/Y go to setDownX/Y and screen X/Y go to setUpX/Y. On up, they go
                // to setDownRawX/Y and setUpRawX/Y. Readers must use the same pairing.
                BannerAdView.setUpX(ad, motionEvent.getRawX());
                BannerAdView.setDownY(ad, motionEvent.getY());
                BannerAdView.setUpY(ad, motionEvent.getRawY());
                BannerAdView.setDownTime(ad, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                BannerAdView.setDownRawX(ad, motionEvent.getX());
                BannerAdView.setUpRawX(ad, motionEvent.getRawX());
                BannerAdView.setDownRawY(ad, motionEvent.getY());
                BannerAdView.setUpRawY(ad, motionEvent.getRawY());
                BannerAdView.setUpTime(ad, System.currentTimeMillis());
                break;
        }
        // Returns false so the click listeners still fire and read the values stored here.
        return false;
    }
}
