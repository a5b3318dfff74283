/*
 * Handles a click on an ad popup by branching on the popup's ad type string. For "zxr", "bdzxr"
 * and "fmobizxr" it reports the gesture through AdReporter, tells the popup's listener, and passes
 * the click on to that type's ad object. The coordinates and times it sends are the ones
 * AdTouchListener stored on the same popup. That touch listener returns false, so it runs before
 * this click listener and the values are already in place. The popup window is dismissed
 * afterwards, whatever the type.
 */
package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.rendatra.adpoymer.model.AdItem;
import com.rendatra.adpoymer.tool.AdUtils;
import com.qq.e.ads.nativ.NativeADDataRef;

public class AdClickListener2 implements View.OnClickListener {
   /**
    * Popup whose fields hold the ad type, ad object, listener and last recorded press; every read
    * goes through AdPopupView's static accessors.
    */
   public final AdPopupView popup;

   public AdClickListener2(AdPopupView popup) {
      this.popup = popup;
   }

   @Override
   public void onClick(View view) {
      // A type matching none of the three strings skips every branch, so nothing is reported, but
      // the popup is still dismissed below.
      if (AdPopupView.getAdType(popup).equals("zxr")) {
         // A click for which AdUtils.isRapidClick returns true is dropped without a report or
         // forwarding.
         if (!AdUtils.isRapidClick()) {
            // The press duration is upTime minus downTime in milliseconds; for example, a down at
            // 1000 and an up at 1180 gives 180.
            AdReporter.report(
                  AdPopupView.getContext(popup),
                  AdPopupView.getAdConfig(popup),
                  3,
                  0,
                  AdPopupView.getDownX(popup),
                  AdPopupView.getDownY(popup),
                  AdPopupView.getUpX(popup),
                  AdPopupView.getUpY(popup),
                  AdPopupView.getDownRawX(popup),
                  AdPopupView.getDownRawY(popup),
                  AdPopupView.getUpRawX(popup),
                  AdPopupView.getUpRawY(popup),
                  AdPopupView.getUpTime(popup) - AdPopupView.getDownTime(popup),
                  popup.view
            );
            // The listener is told first, then the click goes to the ad object cast as
            // NativeADDataRef.
            AdPopupView.getListener(popup).onAdClick("");
            ((NativeADDataRef) AdPopupView.getAdObject(popup)).onClicked(view);
         }
      } else if (AdPopupView.getAdType(popup).equals("bdzxr")) {
         if (!AdUtils.isRapidClick()) {
            AdReporter.report(
                  AdPopupView.getContext(popup),
                  AdPopupView.getAdConfig(popup),
                  3,
                  0,
                  AdPopupView.getDownX(popup),
                  AdPopupView.getDownY(popup),
                  AdPopupView.getUpX(popup),
                  AdPopupView.getUpY(popup),
                  AdPopupView.getDownRawX(popup),
                  AdPopupView.getDownRawY(popup),
                  AdPopupView.getUpRawX(popup),
                  AdPopupView.getUpRawY(popup),
                  AdPopupView.getUpTime(popup) - AdPopupView.getDownTime(popup),
                  popup.view
            );
            // In this branch the ad object must be a NativeResponse, which handles the click
            // itself.
            AdPopupView.getListener(popup).onAdClick("");
            ((NativeResponse) AdPopupView.getAdObject(popup)).handleClick(view);
         }
      } else if (AdPopupView.getAdType(popup).equals("fmobizxr")) {
         if (!AdUtils.isRapidClick()) {
            AdReporter.report(
                  AdPopupView.getContext(popup),
                  AdPopupView.getAdConfig(popup),
                  3,
                  0,
                  AdPopupView.getDownX(popup),
                  AdPopupView.getDownY(popup),
                  AdPopupView.getUpX(popup),
                  AdPopupView.getUpY(popup),
                  AdPopupView.getDownRawX(popup),
                  AdPopupView.getDownRawY(popup),
                  AdPopupView.getUpRawX(popup),
                  AdPopupView.getUpRawY(popup),
                  AdPopupView.getUpTime(popup) - AdPopupView.getDownTime(popup),
                  popup.view
            );
            // In this branch the ad object must be an AdItem, which reports the click using the
            // popup's context.
            AdPopupView.getListener(popup).onAdClick("");
            ((AdItem) AdPopupView.getAdObject(popup)).reportClick(AdPopupView.getContext(popup), view);
         }
      }
      // Runs after every branch, including dropped rapid clicks, so any click closes a popup
      // window that exists.
      if (AdPopupView.getPopupWindow(popup) != null) {
         AdPopupView.getPopupWindow(popup).dismiss();
      }
   }
}
