package com.rendatra.adpoymer.model;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.rendatra.adpoymer.interfaces.NativeInfoListener;

import java.util.List;

/**
 * One native ad handed to the caller, who renders it in its own views and binds them here.
 */
public interface LyNativeAdData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    boolean isAppAd();

    void bindAdToView(Context context, NativeAdContainer container, List<View> clickViews);

    void setNativeInfoListener(NativeInfoListener listener);

    void resume();

    void destroy();
}
