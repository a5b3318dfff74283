/*
 * Runnable that attaches three views of an AdEventRouter to that router's root layout, each with
 * its own layout params fixed at construction, so the work can be posted and run later.
 */
package com.rendatra.adpoymer.view;

import android.widget.RelativeLayout;

import com.rendatra.adpoymer.tool.Logger;

public class AddImageViewsTask implements Runnable {

    public final RelativeLayout.LayoutParams firstLayoutParams;
    public final RelativeLayout.LayoutParams secondLayoutParams;
    public final RelativeLayout.LayoutParams thirdLayoutParams;
    public final AdEventRouter adView;

    public AddImageViewsTask(AdEventRouter adView, RelativeLayout.LayoutParams firstLayoutParams, RelativeLayout.LayoutParams secondLayoutParams, RelativeLayout.LayoutParams thirdLayoutParams) {
        this.adView = adView;
        this.firstLayoutParams = firstLayoutParams;
        this.secondLayoutParams = secondLayoutParams;
        this.thirdLayoutParams = thirdLayoutParams;
    }

    @Override
    public void run() {
        try {
            // The views are added in this order, so in the RelativeLayout the later ones draw
            // above the earlier ones. If any add throws, the adds after it are skipped and only a
            // log line remains.
            AdEventRouter.getRootLayout(adView).addView(AdEventRouter.getViewPager(adView), firstLayoutParams);
            AdEventRouter.getRootLayout(adView).addView(AdEventRouter.getPicTextImage(adView), secondLayoutParams);
            AdEventRouter.getRootLayout(adView).addView(AdEventRouter.getTwoPicImage(adView), thirdLayoutParams);

        } catch (Exception exception) {
            Logger.error("loadbitmap addView insertimg exception " + exception);
        }
    }
}
