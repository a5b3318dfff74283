/*
 * Builds the banner's views and then schedules its next refresh. It creates two images: the
 * primary one becomes a 20 dp close control at the top right, and the secondary one a 20x16 dp
 * image at the bottom right. The view pager, both images and the banner are then attached to the
 * parent.
 */
package com.rendatra.adpoymer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.Logger;

public class BannerBuildRunnable implements Runnable {
    public final BannerView banner;

    public BannerBuildRunnable(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        try {
            // The primary image gets the close listener below; the secondary image sits in the
            // bottom-right logo slot.
            BannerView.setPrimaryImage(banner, new ImageView(BannerView.getContext(banner)));
            BannerView.setSecondaryImage(banner, new ImageView(BannerView.getContext(banner)));
            // The pager spans the full width and is 50 dp tall.
            RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, AdUtils.dpToPx(BannerView.getContext(banner), 50));
            RelativeLayout.LayoutParams bannerClose = new RelativeLayout.LayoutParams(
                    AdUtils.dpToPx(BannerView.getContext(banner), 20),
                    AdUtils.dpToPx(BannerView.getContext(banner), 20));
            bannerClose.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bannerClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // These margins are raw pixels, not dp, so the gap shrinks on dense screens.
            bannerClose.rightMargin = 5;
            bannerClose.topMargin = 5;
            AdReporter.loadLogoAndClose("fmobizxr", BannerView.getSecondaryImage(banner), BannerView.getPrimaryImage(banner));
            final RelativeLayout.LayoutParams logo = new RelativeLayout.LayoutParams(
                    AdUtils.dpToPx(BannerView.getContext(banner), 20), AdUtils.dpToPx(BannerView.getContext(banner), 16));
            logo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            logo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Both images start GONE and stay hidden until their visibility is changed.
            BannerView.getPrimaryImage(banner).setVisibility(View.GONE);
            BannerView.getSecondaryImage(banner).setVisibility(View.GONE);
            // The listener holds this runnable so that it can reach the banner through it.
            BannerView.getPrimaryImage(banner).setOnClickListener(new BannerCloseListener(this));
            try {
                BannerView.getViewPager(banner).setId(627555);
                // The pager is added first, so the close and logo images added after it draw on
                // top.
                banner.addView(BannerView.getViewPager(banner), adViewParams);
                banner.addView(BannerView.getPrimaryImage(banner), bannerClose);
                banner.addView(BannerView.getSecondaryImage(banner), logo);
                BannerView.getParentView(banner).addView(banner);
                BannerView.getParentView(banner).invalidate();
            } catch (Exception e) {
                // A failure while attaching is only logged; the refresh below is still scheduled.
                Logger.log("loadbitmap addView bannerimg exception " + e);
            }
            // Scheduling happens even if the views failed to attach. Failures before the inner
            // block, such as creating the images, skip it and reach the outer catch.
            banner.scheduleNext(BannerView.getRefreshInterval(banner));
        } catch (Exception e) {
            Logger.log("bannerview ex " + e);
        }
    }
}
