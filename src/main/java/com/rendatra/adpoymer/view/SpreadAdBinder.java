/*
 * Image-load callback that shows an interactive ad once its picture has loaded. A shared
 * preference flag lets only the first success or failure act; once it is set, later callbacks here
 * do nothing. On success it sizes the picture view to the ad's aspect ratio, sets the image, posts
 * the view attachment to the UI thread and starts the countdown. It then records an exposure the
 * way the ad type needs and wires click handling. On failure it posts a load-failure notice to the
 * UI thread.
 */
package com.rendatra.adpoymer.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.tool.PreferenceUtil;
import com.rendatra.adpoymer.model.AdItem;

import java.util.ArrayList;
import java.util.List;

public class SpreadAdBinder implements ImageLoader.ImageLoadCallback {
    public final InteractiveAdView host;
    /**
     * Only index 0 is read, as the available width in pixels.
     */
    public final int[] widths;

    public SpreadAdBinder(InteractiveAdView host, int[] widths) {
        this.host = host;
        this.widths = widths;
    }

    @Override
    public void onSuccess(Drawable picData) {
        //广告显示
        if (!PreferenceUtil.getBoolean2(InteractiveAdView.getContext(host), "is_not_request_spread")) {
            PreferenceUtil.putBoolean2(InteractiveAdView.getContext(host), "is_not_request_spread", true);
            Activity activity = (Activity) InteractiveAdView.getContext(host);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) InteractiveAdView.getPicView(host).getLayoutParams();
            // Height is (width minus 40dp) divided by (config width / config height). For example,
            // widths[0] = 1080 and 40dp = 120px give 960, and a 640x320 config gives a ratio of
            // 2.0, so the height is 480. A config height of 0 uses half the available width
            // instead, which avoids dividing by zero.
            if (InteractiveAdView.getAdConfig(host).getHeight() != 0)
                layoutParams.height = (int) ((widths[0] - AdUtils.dpToPx(InteractiveAdView.getContext(host), 40.0F)) / ((InteractiveAdView.getAdConfig(host).getWidth() * 1.0) / InteractiveAdView.getAdConfig(host).getHeight()));
            else
                layoutParams.height = (int) ((widths[0] - AdUtils.dpToPx(InteractiveAdView.getContext(host), 40.0F)) * 0.5);
            InteractiveAdView.getPicView(host).setLayoutParams(layoutParams);
            InteractiveAdView.getPicView(host).setBackgroundDrawable(picData); //添加图片进入广告容器中
            // SplashImageAttacher fires onAdReceived and adds the root view on the UI thread.
            activity.runOnUiThread(new SplashImageAttacher(this));
            host.startCountdown();
            // For "zxr", the SDK binds the click views and NativeEventListener reports exposure
            // and clicks, so no report is made here.
            if (InteractiveAdView.getAdType(host).equals("zxr")) { //如果是广点通的广告
                List<View> clickViews = new ArrayList<>();
                clickViews.add(InteractiveAdView.getPicView(host));
                clickViews.add(InteractiveAdView.getDescView(host));
                clickViews.add(InteractiveAdView.getTitleView(host));
                clickViews.add(InteractiveAdView.getOpenButton(host));
                // The picture, description, title, open button and its container all count as
                // click areas for the SDK.
                clickViews.add(InteractiveAdView.getOpenContainer(host));
                ((NativeUnifiedADData) InteractiveAdView.getAdData(host)).bindAdToView(
                        InteractiveAdView.getContext(host), InteractiveAdView.getAdContainer(host), null, clickViews);  //开启广告事件监听
                ((NativeUnifiedADData) InteractiveAdView.getAdData(host)).setNativeAdEventListener(new NativeEventListener(this));
            } else if (InteractiveAdView.getAdType(host).equals("bdzxr")) {   //如果是百度的广告
                // The other types report exposure with code 2 here, then tell their own SDK object
                // about the impression on the container.
                AdReporter.report(InteractiveAdView.getContext(host), InteractiveAdView.getAdConfig(host), 2, 0, InteractiveAdView.getDownX(host), InteractiveAdView.getDownY(host), InteractiveAdView.getUpX(host), InteractiveAdView.getUpY(host), InteractiveAdView.getViewWidth(host), InteractiveAdView.getViewHeight(host), InteractiveAdView.getClickWidth(host), InteractiveAdView.getClickHeight(host), 0L, null);
                ((NativeResponse) InteractiveAdView.getAdData(host)).recordImpression(InteractiveAdView.getContainer(host));
            } else if (InteractiveAdView.getAdType(host).equals("fmobizxr")) {
                AdReporter.report(InteractiveAdView.getContext(host), InteractiveAdView.getAdConfig(host), 2, 0, InteractiveAdView.getDownX(host), InteractiveAdView.getDownY(host), InteractiveAdView.getUpX(host), InteractiveAdView.getUpY(host), InteractiveAdView.getViewWidth(host), InteractiveAdView.getViewHeight(host), InteractiveAdView.getClickWidth(host), InteractiveAdView.getClickHeight(host), 0L, null);
                ((AdItem) InteractiveAdView.getAdData(host)).reportExposure(InteractiveAdView.getContext(host), InteractiveAdView.getContainer(host));
            } else if (InteractiveAdView.getAdType(host).equals("zxrold")) {  //如果是广点通的广告
                AdReporter.report(InteractiveAdView.getContext(host), InteractiveAdView.getAdConfig(host), 2, 0, InteractiveAdView.getDownX(host), InteractiveAdView.getDownY(host), InteractiveAdView.getUpX(host), InteractiveAdView.getUpY(host), InteractiveAdView.getViewWidth(host), InteractiveAdView.getViewHeight(host), InteractiveAdView.getClickWidth(host), InteractiveAdView.getClickHeight(host), 0L, null);
                ((NativeADDataRef) InteractiveAdView.getAdData(host)).onExposured(InteractiveAdView.getContainer(host));
            }
            // Only types other than "zxr" get the display callback and ClickHandler here. For
            // "zxr", NativeEventListener fires onAdDisplay on exposure and handles clicks.
            if (!InteractiveAdView.getAdType(host).equals("zxr")) { //如果不是广点通自渲染广告
                InteractiveAdView.getListener(host).onAdDisplay("");
                InteractiveAdView.getRootView(host).setOnClickListener(new ClickHandler(this));
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // The same flag guards failure, so a failure after a success, or a second failure, is
        // ignored.
        if (!PreferenceUtil.getBoolean2(InteractiveAdView.getContext(host), "is_not_request_spread")) {
            PreferenceUtil.putBoolean2(InteractiveAdView.getContext(host), "is_not_request_spread", true);
            ((Activity) InteractiveAdView.getContext(host)).runOnUiThread(new BitmapFailureNotifier(this));
        }
    }
}
