/*
 * Records touch-down and touch-up positions and times for a NativeAdView through its static
 * setters. getX and getY are relative to the touched view, getRawX and getRawY to the screen, and
 * timestamps come from System.currentTimeMillis.
 */
package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class BannerTouchListener implements View.OnTouchListener {

    /**
     * View whose touch fields are written; fixed at construction.
     */
    public final NativeAdView item;

    public BannerTouchListener(NativeAdView item){
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                NativeAdView.setDownX(item,event.getX());
                NativeAdView.setDownRawX(item, event.getRawX());
                NativeAdView.setDownY(item,event.getY());
                NativeAdView.setDownRawY(item,event.getRawY());
                NativeAdView.setDownTime(item,System.currentTimeMillis());
                break;
            }
            case MotionEvent.ACTION_UP: {
                NativeAdView.setUpX(item, event.getX());
                NativeAdView.setUpRawX(item, event.getRawX());
                NativeAdView.setUpY(item, event.getY());
                NativeAdView.setUpRawY(item, event.getRawY());
                NativeAdView.setUpTime(item,System.currentTimeMillis());
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                break;
            }
            default: {
                break;
            }
        }

        // Returning false leaves the event unconsumed, so click handling on the same view still
        // runs.
        return false;
    }
}
