/*
 * Records a press and release on the interactive ad into the view's state, along with wall-clock
 * times for each. The values are stored through the width, height, start-time and end-time setters
 * as named.
 */
package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchPositionListener2 implements View.OnTouchListener {
    public final InteractiveAdView interactiveView;

    public TouchPositionListener2(InteractiveAdView interactiveView) {
        this.interactiveView = interactiveView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                InteractiveAdView.setDownX(interactiveView, event.getX());
                // Raw screen X is stored through setViewWidth and raw Y through setViewHeight; the
                // release does the same through setClickWidth and setClickHeight.
                InteractiveAdView.setViewWidth(interactiveView, event.getRawX());
                InteractiveAdView.setDownY(interactiveView, event.getY());
                InteractiveAdView.setViewHeight(interactiveView, event.getRawY());
                // 按下时间
                InteractiveAdView.setStartTime(interactiveView, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                InteractiveAdView.setUpX(interactiveView, event.getX());
                InteractiveAdView.setClickWidth(interactiveView, event.getRawX());
                InteractiveAdView.setUpY(interactiveView, event.getY());
                InteractiveAdView.setClickHeight(interactiveView, event.getRawY());
                // 离开时间
                InteractiveAdView.setEndTime(interactiveView, System.currentTimeMillis());
                break;
        }
        // Returning false keeps the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
