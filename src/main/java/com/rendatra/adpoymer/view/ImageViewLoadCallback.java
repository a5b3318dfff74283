/*
 * Image load callback that puts a loaded drawable into the ImageView's image slot; a null result
 * or a failure leaves the view's current image unchanged.
 */
package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;

public class ImageViewLoadCallback implements ImageLoader.ImageLoadCallback{
	public final NativeAdView adView;
	public final ImageView imageView;
	public ImageViewLoadCallback(NativeAdView adView ,ImageView imageView){
		this.adView = adView;
		this.imageView = imageView;
	}
	@Override
	public void onSuccess(Drawable result) {
		if (result != null) {
			imageView.setImageDrawable(result);
		}
	}

	@Override
	public void onFailure(Exception e) {
	}
}
