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

/**
 * Image load callback for the splash ad. widths[0] is taken as the available width in pixels when
 * sizing the picture.
 */
public class SpreadAdBinder implements ImageLoader.ImageLoadCallback {
    public final SplashRecommendView host;
    public final int[] widths;

    public SpreadAdBinder(SplashRecommendView host, int[] widths) {
        this.host = host;
        this.widths = widths;
    }

    @Override
    public void onSuccess(Drawable picData) {
        //广告显示
        if (!PreferenceUtil.getBoolean2(SplashRecommendView.getContext(host), "is_not_request_spread")) {
            // The flag is set before anything is shown, so only the first success or failure acts.
            // Later callbacks find it set and do nothing.
            PreferenceUtil.putBoolean2(SplashRecommendView.getContext(host), "is_not_request_spread", true);
            Activity activity = (Activity) SplashRecommendView.getContext(host);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) SplashRecommendView.getPicView(host).getLayoutParams();
            // Height keeps the configured aspect ratio over the width minus 40dp, and a zero
            // configured height gives half that width. Example: 1080 wide, 40dp as 120, config
            // 640x320 gives 960 / 2.0 = 480.
            if (SplashRecommendView.getAdConfig(host).getHeight() != 0)
                layoutParams.height = (int) ((widths[0] - AdUtils.dpToPx(SplashRecommendView.getContext(host), 40.0F)) / ((SplashRecommendView.getAdConfig(host).getWidth() * 1.0) / SplashRecommendView.getAdConfig(host).getHeight()));
            else
                layoutParams.height = (int) ((widths[0] - AdUtils.dpToPx(SplashRecommendView.getContext(host), 40.0F)) * 0.5);
            SplashRecommendView.getPicView(host).setLayoutParams(layoutParams);
            SplashRecommendView.getPicView(host).setBackgroundDrawable(picData); //添加图片进入广告容器中
            // The root view is attached on the UI thread. The countdown starts right after
            // posting, not after the view is added.
            activity.runOnUiThread(new SplashImageAttacher(this));
            host.startCountdown();
            // For "zxr", clicks on these five views go to the SDK and NativeEventListener reports
            // its events. The other types report exposure here with code 2.
            if (SplashRecommendView.getAdType(host).equals("zxr")) { //如果是广点通的广告
                List<View> clickViews = new ArrayList<>();
                clickViews.add(SplashRecommendView.getPicView(host));
                clickViews.add(SplashRecommendView.getDescView(host));
                clickViews.add(SplashRecommendView.getTitleView(host));
                clickViews.add(SplashRecommendView.getOpenButton(host));
                clickViews.add(SplashRecommendView.getOpenContainer(host));
                ((NativeUnifiedADData) SplashRecommendView.getAdData(host)).bindAdToView(
                        SplashRecommendView.getContext(host), SplashRecommendView.getAdContainer(host), null, clickViews);  //开启广告事件监听
                ((NativeUnifiedADData) SplashRecommendView.getAdData(host)).setNativeAdEventListener(new NativeEventListener(this));
            } else if (SplashRecommendView.getAdType(host).equals("bdzxr")) {   //如果是百度的广告
                AdReporter.report(SplashRecommendView.getContext(host), SplashRecommendView.getAdConfig(host), 2, 0, SplashRecommendView.getDownX(host), SplashRecommendView.getDownY(host), SplashRecommendView.getUpX(host), SplashRecommendView.getUpY(host), SplashRecommendView.getViewWidth(host), SplashRecommendView.getViewHeight(host), SplashRecommendView.getClickWidth(host), SplashRecommendView.getClickHeight(host), 0L, null);
                ((NativeResponse) SplashRecommendView.getAdData(host)).recordImpression(SplashRecommendView.getContainer(host));
            } else if (SplashRecommendView.getAdType(host).equals("fmobizxr")) {
                AdReporter.report(SplashRecommendView.getContext(host), SplashRecommendView.getAdConfig(host), 2, 0, SplashRecommendView.getDownX(host), SplashRecommendView.getDownY(host), SplashRecommendView.getUpX(host), SplashRecommendView.getUpY(host), SplashRecommendView.getViewWidth(host), SplashRecommendView.getViewHeight(host), SplashRecommendView.getClickWidth(host), SplashRecommendView.getClickHeight(host), 0L, null);
                ((AdItem) SplashRecommendView.getAdData(host)).reportExposure(SplashRecommendView.getContext(host), SplashRecommendView.getContainer(host));
            } else if (SplashRecommendView.getAdType(host).equals("zxrold")) {  //如果是广点通的广告
                AdReporter.report(SplashRecommendView.getContext(host), SplashRecommendView.getAdConfig(host), 2, 0, SplashRecommendView.getDownX(host), SplashRecommendView.getDownY(host), SplashRecommendView.getUpX(host), SplashRecommendView.getUpY(host), SplashRecommendView.getViewWidth(host), SplashRecommendView.getViewHeight(host), SplashRecommendView.getClickWidth(host), SplashRecommendView.getClickHeight(host), 0L, null);
                ((NativeADDataRef) SplashRecommendView.getAdData(host)).onExposured(SplashRecommendView.getContainer(host));
            }
            // "zxr" gets onAdDisplay and click handling from NativeEventListener, so only the
            // other types set them here.
            if (!SplashRecommendView.getAdType(host).equals("zxr")) { //如果不是广点通自渲染广告
                SplashRecommendView.getListener(host).onAdDisplay("");
                SplashRecommendView.getRootView(host).setOnClickListener(new ClickHandler(this));
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Same flag guard as onSuccess. A failure arriving after success has set the flag is not
        // reported.
        if (!PreferenceUtil.getBoolean2(SplashRecommendView.getContext(host), "is_not_request_spread")) {
            PreferenceUtil.putBoolean2(SplashRecommendView.getContext(host), "is_not_request_spread", true);
            ((Activity) SplashRecommendView.getContext(host)).runOnUiThread(new BitmapFailureNotifier(this));
        }
    }
}
