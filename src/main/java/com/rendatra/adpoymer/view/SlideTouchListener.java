package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * The splash's skip text: a press outside the centre band counts as a click on the ad, any other
 * press closes the splash.
 */
public class SlideTouchListener implements View.OnTouchListener {
    public final SplashAdView splashView;

    public SlideTouchListener(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AdReporter.checkSwipeOut(SplashAdView.getContext(splashView), event.getX(), v.getWidth(), SplashAdView.getAdModel(splashView), null)) {
                SplashAdView.getAdModel(splashView).setCircleRate(1.0);
                SplashAdView.handleClick(splashView, SplashAdView.getAdData(splashView), SplashAdView.getRootView(splashView));
            } else {
                SplashAdView.closeAd(splashView);
            }
        }
        return true;
    }
}
