/*
 * On each press it asks AdReporter.checkSwipeOut about the touch's x position against the view's
 * width. A true result sets the config's circle rate to 1.0 and sends message 1 to the view's
 * handler; otherwise it sends message 0.
 */
package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchCheckListener implements View.OnTouchListener {
    public final InteractiveAdView interactiveView;

    public TouchCheckListener(InteractiveAdView interactiveView) {
        this.interactiveView = interactiveView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AdReporter.checkSwipeOut(InteractiveAdView.getContext(interactiveView), event.getX(),
                    v.getWidth(), InteractiveAdView.getAdConfig(interactiveView), null)) {
                InteractiveAdView.getAdConfig(interactiveView).setCircleRate(1.0);
                InteractiveAdView.getHandler(interactiveView).sendEmptyMessage(1);
            } else {
                InteractiveAdView.getHandler(interactiveView).sendEmptyMessage(0);
            }
        }
        // Returning true consumes every event, so the view's own touch and click handling does not
        // run.
        return true;
    }
}
