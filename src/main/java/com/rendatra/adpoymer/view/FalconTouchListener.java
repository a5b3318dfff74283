package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

/***
 * 广告图片点击事件
 */
public class FalconTouchListener implements View.OnTouchListener {
    public final BannerView.BannerPagerAdapter holder;

    public FalconTouchListener(BannerView.BannerPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Any move pauses the banner, and ACTION_UP or ACTION_CANCEL resumes it; no other action
            // resumes it.
            case MotionEvent.ACTION_MOVE:
                holder.banner.pause();
                break;
            case MotionEvent.ACTION_DOWN:
                BannerView.setDownX(holder.banner, event.getX());
                // getRawX and getRawY are screen coordinates, while getX and getY are relative to
                // the touched view.
                BannerView.setClickWidth(holder.banner, event.getRawX());
                BannerView.setDownY(holder.banner, event.getY());
                BannerView.setClickHeight(holder.banner, event.getRawY());
                BannerView.setStartTime(holder.banner, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                BannerView.setUpX(holder.banner, event.getX());
                BannerView.setViewWidth(holder.banner, event.getRawX());
                BannerView.setUpY(holder.banner, event.getY());
                BannerView.setViewHeight(holder.banner, event.getRawY());
                BannerView.setEndTime(holder.banner, System.currentTimeMillis());
                holder.banner.resume();
                break;
            case MotionEvent.ACTION_CANCEL:
                holder.banner.resume();
                break;
        }
        // Returns false so the event still reaches the view's click listener.
        return false;
    }
}
