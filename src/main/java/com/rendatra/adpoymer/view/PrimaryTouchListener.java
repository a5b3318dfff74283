/*
 * Records the local and raw coordinates and the wall-clock time of each press and release into a
 * NativeAdView through its static setters, for later event reports.
 */
package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class PrimaryTouchListener implements View.OnTouchListener {
    public final NativeAdView touchState;

    public PrimaryTouchListener(NativeAdView view) {
        touchState = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0: // DOWN
                NativeAdView.setDownX(touchState, event.getX());
                NativeAdView.setDownRawX(touchState, event.getRawX());
                NativeAdView.setDownY(touchState, event.getY());
                NativeAdView.setDownRawY(touchState, event.getRawY());
                NativeAdView.setDownTime(touchState, System.currentTimeMillis());
                break;
            case 1: // UP
                NativeAdView.setUpX(touchState, event.getX());
                NativeAdView.setUpRawX(touchState, event.getRawX());
                NativeAdView.setUpY(touchState, event.getY());
                NativeAdView.setUpRawY(touchState, event.getRawY());
                NativeAdView.setUpTime(touchState, System.currentTimeMillis());
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs; moves and other actions are not recorded.
        return false;
    }
}
