package com.rendatra.adpoymer.view;

/**
 * Follows the interstitial's pages: keeps the current page and binds each page the first time it
 * is selected.
 */
public class BannerPageChangeListener implements LazyViewPager.OnPageChangeListener {
    public final InsertAdDialog dialog;

    public BannerPageChangeListener(InsertAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        InsertAdDialog.setCurrentPage(dialog, position);
        int realIndex = position % InsertAdDialog.getItems(dialog).size();
        if (Boolean.TRUE.equals(InsertAdDialog.getExposedPages(dialog).get(realIndex))) {
            ((NativeAdView) InsertAdDialog.getItems(dialog).get(realIndex)).bindData();
            InsertAdDialog.getExposedPages(dialog).put(realIndex, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
