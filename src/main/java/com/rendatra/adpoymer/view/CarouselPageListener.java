/*
 * Page-change listener for BannerView2's LazyViewPager; it calls stop() and start() on the pager
 * around scrolling and binds each item's data on its first selection.
 */
package com.rendatra.adpoymer.view;

public class CarouselPageListener implements LazyViewPager.OnPageChangeListener {
    public final BannerView2 carousel;

    public CarouselPageListener(BannerView2 bannerView2) {
        this.carousel = bannerView2;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll state 0 calls start() and state 1 calls stop(); other states leave the pager
        // alone.
        if (state == 0) {
            BannerView2.getViewPager(carousel).start();
        } else if (state == 1) {
            BannerView2.getViewPager(carousel).stop();
        }
    }

    @Override
    public void onPageSelected(int i) {
        BannerView2.setCurrentIndex(carousel, i);
        // Reduces the virtual position to an item index, e.g. 7 with 3 items gives 1; bindData
        // runs only while the pageLoaded entry is true, and clearing it makes each item bind once.
        int realIndex = BannerView2.getCurrentIndex(carousel) % BannerView2.getItems(carousel).size();
        if (BannerView2.getPageLoaded(carousel).get(realIndex)) {
            BannerView2.getItemViews(carousel).get(realIndex).bindData();
            BannerView2.getPageLoaded(carousel).put(realIndex, false);
        }
    }
}
