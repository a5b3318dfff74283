/*
 * Click listener for the interactive ad root view. It first passes the click to the ad SDK object
 * kept by the host, picking the cast from the host's ad type. It then notifies the host listener
 * and sends a click report built from the recorded touch points and view sizes.
 */
package com.rendatra.adpoymer.view;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.rendatra.adpoymer.model.AdItem;

public class ClickHandler implements View.OnClickListener {
    public final SpreadAdBinder owner;

    public ClickHandler(SpreadAdBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A type matching none of the three branches skips the SDK call, but the listener is still
        // notified and the report is still sent.
        if (InteractiveAdView.getAdType(owner.host).equals("bdzxr")) {
            ((NativeResponse) InteractiveAdView.getAdData(owner.host)).handleClick(v);
        } else if (InteractiveAdView.getAdType(owner.host).equals("fmobizxr")) {
            ((AdItem) InteractiveAdView.getAdData(owner.host)).reportClick(InteractiveAdView.getContext(owner.host), v);
        } else if (InteractiveAdView.getAdType(owner.host).equals("zxrold")) {
            ((NativeADDataRef) InteractiveAdView.getAdData(owner.host)).onClicked(InteractiveAdView.getContainer(owner.host));
        }
        InteractiveAdView.getListener(owner.host).onAdClick();
        // Code 3 is the same code the click callbacks in this package report. Duration is end time
        // minus start time, for example 1500 minus 1200 gives 300.
        AdReporter.report(InteractiveAdView.getContext(owner.host), InteractiveAdView.getAdConfig(owner.host), 3, 0, InteractiveAdView.getDownX(owner.host), InteractiveAdView.getDownY(owner.host), InteractiveAdView.getUpX(owner.host), InteractiveAdView.getUpY(owner.host), InteractiveAdView.getViewWidth(owner.host), InteractiveAdView.getViewHeight(owner.host), InteractiveAdView.getClickWidth(owner.host), InteractiveAdView.getClickHeight(owner.host), InteractiveAdView.getEndTime(owner.host) - InteractiveAdView.getStartTime(owner.host), InteractiveAdView.getRootView(owner.host));
    }
}
