/*
 * Tracks a press on a router's creative views. Down and up positions and times go onto the
 * AdEventRouter held by the GestureTarget, and the same events pause and restart the router's
 * auto-slide.
 */
package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchTrackListener implements View.OnTouchListener {
   /**
    * The router reached through target.router holds every stored value; this listener keeps no
    * state of its own.
    */
   public final AdEventRouter.GestureTarget target;

   public TouchTrackListener(AdEventRouter.GestureTarget target) {
      this.target = target;
   }

   /**
    * Records where and when the press went down and came up on the router, then lets the router
    * act on the up, move and cancel steps.
    */
   @Override
   public boolean onTouch(View view, MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            AdEventRouter.setDownX(target.router, event.getX());
            AdEventRouter.setDownRawX(target.router, event.getRawX());
            AdEventRouter.setDownY(target.router, event.getY());
            AdEventRouter.setDownRawY(target.router, event.getRawY());
            AdEventRouter.setDownTime(target.router, System.currentTimeMillis());
            break;
         case MotionEvent.ACTION_UP:
            AdEventRouter.setUpX(target.router, event.getX());
            AdEventRouter.setUpRawX(target.router, event.getRawX());
            AdEventRouter.setUpY(target.router, event.getY());
            AdEventRouter.setUpRawY(target.router, event.getRawY());
            AdEventRouter.setUpTime(target.router, System.currentTimeMillis());
            // Autoplay restarts on both up and cancel, so a press resumes sliding however it ends.
            target.router.startAutoSlide();
            break;
         case MotionEvent.ACTION_MOVE:
            // Every move event pauses scrolling, so the carousel stays still for the whole drag
            // until the finger lifts.
            target.router.pauseScroll();
            break;
         case MotionEvent.ACTION_CANCEL:
            target.router.startAutoSlide();
            break;
      }
      // Returning false leaves the event unconsumed, so a click listener on the view still
      // receives the click.
      return false;
   }
}
