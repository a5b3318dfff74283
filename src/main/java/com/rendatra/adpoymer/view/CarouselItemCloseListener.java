package com.rendatra.adpoymer.view;

import android.view.View;

/***
 * Carousel item click listener
 */
public class CarouselItemCloseListener implements View.OnClickListener {
    public final BannerView2 carousel;
    public final int position;

    public CarouselItemCloseListener(BannerView2 carousel, int position) {
        this.carousel = carousel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Dispatches a click, not a close. Mode 3 sends the first item with action code 1; other
        // modes send the item at the stored position.
        if (BannerView2.getMode(carousel) == 3) {
            BannerView2.getAdData(carousel).setActionCode(1);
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
            // The report is the same in both branches, with zero coordinates and zero duration.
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
        // Popups are dismissed only after the click is dispatched; an exception during dispatch
        // leaves them open.
        carousel.dismissPopups();
    }
}
