package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;

/***
 * 图片执行完成后设置
 */
public class ImageSetCallback implements ImageLoader.ImageLoadCallback {
    public final BannerAdView ad;
    public final ImageView imageView;

    public ImageSetCallback(BannerAdView bannerAd, ImageView image) {
        this.ad = bannerAd;
        this.imageView = image;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // A null drawable leaves the current image in place instead of clearing it. Failures are
        // ignored too.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // do nothing
    }
}
