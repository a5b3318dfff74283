package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class AdTouchListener2 implements View.OnTouchListener {
    public final AdContainerView container;

    public AdTouchListener2(AdContainerView container) {
        this.container = container;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Stores press and release points and times for the container's click report.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AdContainerView.setDownX(container, event.getX());
                AdContainerView.setDownRawX(container, event.getRawX());
                AdContainerView.setDownY(container, event.getY());
                AdContainerView.setDownRawY(container, event.getRawY());
                // Down time is used later: up time minus down time gives the press length.
                AdContainerView.setDownTime(container, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                AdContainerView.setUpX(container, event.getX());
                AdContainerView.setUpRawX(container, event.getRawX());
                AdContainerView.setUpY(container, event.getY());
                AdContainerView.setUpRawY(container, event.getRawY());
                AdContainerView.setUpTime(container, System.currentTimeMillis());
                break;
        }
        // Returning false keeps onClick firing after the touch is recorded.
        return false;
    }
}
