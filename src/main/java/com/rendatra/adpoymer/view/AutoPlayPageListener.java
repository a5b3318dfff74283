/*
 * Pauses the three-picture carousel's autoplay while it is being dragged and resumes it when
 * scrolling settles, reaching the pager through the banner's ThreePicHolder.
 */
package com.rendatra.adpoymer.view;

public class AutoPlayPageListener implements LazyViewPager.OnPageChangeListener {
   public final NativeAdView banner;

   public AutoPlayPageListener(NativeAdView banner) {
      this.banner = banner;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // State 0 restarts autoplay and state 1 stops it; any other state leaves it unchanged.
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
