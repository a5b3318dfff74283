package com.drabenix.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.drabenix.ads.nativead.AdManager2;

/**
 * A banner ad: a view that loads its banner as soon as it is created.
 */
public class BannerAd extends FrameLayout {

    public BannerAd(Context context, String spaceId, BannerAdListener listener, long timeout) {
        super(context);
        new AdManager2(context, spaceId, listener, timeout, this).load();
    }
}
