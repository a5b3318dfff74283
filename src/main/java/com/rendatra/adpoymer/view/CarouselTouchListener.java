package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

/***
 * Carousel touch listener
 */
public class CarouselTouchListener implements View.OnTouchListener {
    public final BannerView2 carousel;

    public CarouselTouchListener(BannerView2 bannerView) {
        this.carousel = bannerView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // on touch down: a touch inside the click area opens the ad, otherwise the ad is closed
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // In mode 3 with at least two items, action code 2 is set before the area check, so it
            // also holds on the close path.
            if (BannerView2.getMode(carousel) == 3 && BannerView2.getItems(carousel).size() > 1) {
                BannerView2.getAdData(carousel).setActionCode(2);
            }

            if (AdReporter.checkSwipeOut(BannerView2.getContext(carousel),
                    event.getX(),
                    view.getWidth(),
                    BannerView2.getAdData(carousel),
                    null)) {
                final int index = BannerView2.getViewPager(carousel).getCurrentItem();
                // Modulo maps the pager index onto the item list. For example, page 7 with 3 items
                // gives item 1.
                final int realPos = index % BannerView2.getItems(carousel).size();
                BannerView2.getAdData(carousel).setCircleRate(1.0);

                // Mode 3 with two or more items always dispatches the second item, whatever page
                // is showing.
                if (BannerView2.getMode(carousel) == 3 && BannerView2.getItems(carousel).size() > 1) {
                    BannerView2.dispatchClick(carousel,
                            BannerView2.getItems(carousel).get(1),
                            view);
                } else {
                    BannerView2.dispatchClick(carousel,
                            BannerView2.getItems(carousel).get(realPos),
                            view);
                }
            } else {
                BannerView2.getListener(carousel).onAdClose("");
                carousel.handler.sendEmptyMessage(1);
            }
            carousel.dismissPopups();
        }
        // Returns true for every action, so the view consumes the whole gesture and its own click
        // handling does not run.
        return true;
    }
}
