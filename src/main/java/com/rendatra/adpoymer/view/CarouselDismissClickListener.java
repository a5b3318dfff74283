package com.rendatra.adpoymer.view;

import android.view.View;

/***
 * Carousel item click that dismisses the center popup
 */
public class CarouselDismissClickListener implements View.OnClickListener {
    public final BannerView2 carousel;
    public final int position;

    public CarouselDismissClickListener(BannerView2 carousel, int position) {
        this.carousel = carousel;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // In mode 3 the click always goes to the first item with action code 1; otherwise it goes
        // to the item at the stored position.
        if (BannerView2.getMode(carousel) == 3) {
            BannerView2.getAdData(carousel).setActionCode(1);
            // Reports from this view carry zeros for all coordinates and for duration.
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
        // Only the center popup is dismissed here.
        carousel.centerPopup.dismiss();
    }
}
