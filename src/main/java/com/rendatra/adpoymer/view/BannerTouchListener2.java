/*
 * Stores down and up positions, screen positions and times on a NativeAdView, so the banner's
 * reports can send the gesture that led to a click.
 */
package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class BannerTouchListener2 implements View.OnTouchListener {
   public final NativeAdView banner;

   public BannerTouchListener2(NativeAdView banner) {
      this.banner = banner;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      int action = event.getAction();
      // Move and cancel are ignored, so a cancelled press keeps the earlier down and up values.
      switch (action) {
         case MotionEvent.ACTION_DOWN:
            NativeAdView.setDownX(banner, event.getX());
            NativeAdView.setDownRawX(banner, event.getRawX());
            NativeAdView.setDownY(banner, event.getY());
            NativeAdView.setDownRawY(banner, event.getRawY());
            NativeAdView.setDownTime(banner, System.currentTimeMillis());
            break;
         case MotionEvent.ACTION_UP:
            NativeAdView.setUpX(banner, event.getX());
            NativeAdView.setUpRawX(banner, event.getRawX());
            NativeAdView.setUpY(banner, event.getY());
            NativeAdView.setUpRawY(banner, event.getRawY());
            NativeAdView.setUpTime(banner, System.currentTimeMillis());
            break;
      }
      // Returning false lets a click listener on the same view run after the press is stored.
      return false;
   }
}
