package com.rendatra.adpoymer.view;

import android.view.View;

/***
 * Carousel item click listener
 */
public class CarouselItemClickListener implements View.OnClickListener {
    public final BannerView2 carousel;
    public final int position;

    public CarouselItemClickListener(BannerView2 carousel, int position) {
        this.carousel = carousel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Mode 3 dispatches the first item with action code 1, whatever the position. Other modes
        // use the stored position, which must lie within the item list.
        if (BannerView2.getMode(carousel) == 3) {
            BannerView2.getAdData(carousel).setActionCode(1);
            // Both branches send the same report, with all coordinates and the duration set to
            // zero.
            AdReporter.report(BannerView2.getContext(carousel),
                    BannerView2.getAdData(carousel),
                    3,
                    2,
                    0, 0, 0, 0, 0, 0, 0, 0,
                    0, null);
            BannerView2.dispatchClick(carousel,
                    BannerView2.getItems(carousel).get(0),
                    view);
        } else {
            AdReporter.report(BannerView2.getContext(carousel),
                    BannerView2.getAdData(carousel),
                    3,
                    2,
                    0, 0, 0, 0, 0, 0, 0, 0,
                    0, null);
            BannerView2.dispatchClick(carousel,
                    BannerView2.getItems(carousel).get(position),
                    view);
        }
        // All popups are closed after the click is dispatched.
        carousel.dismissPopups();
    }
}
