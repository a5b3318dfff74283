/*
 * Records where and when a press on an ad popup went down and came up, storing local and screen
 * coordinates and wall-clock times on the popup for AdClickListener2 to report.
 */
package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class AdTouchListener implements View.OnTouchListener {
   public final AdPopupView popup;

   public AdTouchListener(AdPopupView popup) {
      this.popup = popup;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      int action = event.getAction();
      // Only down and up are stored; move and cancel events leave the earlier values in place.
      switch (action) {
         case MotionEvent.ACTION_DOWN:
            AdPopupView.setDownX(popup, event.getX());
            AdPopupView.setDownRawX(popup, event.getRawX());
            AdPopupView.setDownY(popup, event.getY());
            AdPopupView.setDownRawY(popup, event.getRawY());
            AdPopupView.setDownTime(popup, System.currentTimeMillis());
            break;
         case MotionEvent.ACTION_UP:
            AdPopupView.setUpX(popup, event.getX());
            AdPopupView.setUpRawX(popup, event.getRawX());
            AdPopupView.setUpY(popup, event.getY());
            AdPopupView.setUpRawY(popup, event.getRawY());
            AdPopupView.setUpTime(popup, System.currentTimeMillis());
            break;
      }
      // Returning false leaves the event unconsumed, so the view's click listener still fires
      // after the positions are stored.
      return false;
   }
}
