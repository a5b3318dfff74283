package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;

/***
 * 图片加载完成回调
 */
public class ImageLoadCallback2 implements ImageLoader.ImageLoadCallback {
    public final BannerView.BannerPagerAdapter holder;
    public final ImageView imageView;
    public final ViewGroup container;

    public ImageLoadCallback2(BannerView.BannerPagerAdapter bannerPagerAdapter,
                              ImageView image,
                              ViewGroup parentView) {
        this.holder = bannerPagerAdapter;
        this.imageView = image;
        this.container = parentView;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // The drawable is set as the background, so it stretches to the view's bounds.
        imageView.setBackgroundDrawable(drawable);
        container.addView(imageView);
        // Both images become visible only after a load succeeds; on failure nothing is added and
        // they stay as they were.
        BannerView.getPrimaryImage(holder.banner).setVisibility(View.VISIBLE);
        BannerView.getSecondaryImage(holder.banner).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Exception e) {
        // do nothing
    }
}
