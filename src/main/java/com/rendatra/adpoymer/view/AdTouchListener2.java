/*
 * Records where and when a press and a release happen on a feed ad. View-relative and raw screen
 * coordinates are stored on the host along with wall-clock times. The click listeners later read
 * these values to build their reports.
 */
package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class AdTouchListener2 implements View.OnTouchListener {
    public final FeedAdHost container;

    public AdTouchListener2(FeedAdHost container) {
        this.container = container;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Actions other than down and up are ignored. A cancelled gesture therefore leaves the
        // previous up values in place.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                FeedAdHost.setDownX(container, event.getX());
                FeedAdHost.setDownRawX(container, event.getRawX());
                FeedAdHost.setDownY(container, event.getY());
                FeedAdHost.setDownRawY(container, event.getRawY());
                FeedAdHost.setDownTime(container, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                FeedAdHost.setUpX(container, event.getX());
                FeedAdHost.setUpRawX(container, event.getRawX());
                FeedAdHost.setUpY(container, event.getY());
                FeedAdHost.setUpRawY(container, event.getRawY());
                FeedAdHost.setUpTime(container, System.currentTimeMillis());
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires
        // after the values are stored.
        return false;
    }
}
