/*
 * Pauses the carousel's autoplay while it is dragged and resumes it when scrolling stops; bindData
 * uses it for the single-image fallback and for layout 4.
 */
package com.rendatra.adpoymer.view;

public class SingleImagePageListener implements LazyViewPager.OnPageChangeListener {
   public final NativeAdView banner;

   public SingleImagePageListener(NativeAdView banner) {
      this.banner = banner;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // State 0 starts autoplay and state 1 stops it; other states change nothing.
      if (state == 0) {
         NativeAdView.getThreePicHolder(banner).viewPager.start();
      } else if (state == 1) {
         NativeAdView.getThreePicHolder(banner).viewPager.stop();
      }
   }

   @Override
   public void onPageSelected(int position) {
   }
}
