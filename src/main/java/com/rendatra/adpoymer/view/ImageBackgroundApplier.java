/*
 * Image load callback that sets the loaded drawable as the ImageView's background; a failed load
 * is ignored and the old background stays.
 */
package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;

public final class ImageBackgroundApplier implements ImageLoader.ImageLoadCallback{
	public final ImageView imageView;
	public ImageBackgroundApplier(ImageView iv) {
		this.imageView = iv;
	}
	@Override
	public void onSuccess(Drawable result) {
		imageView.setBackgroundDrawable(result);
	}

	@Override
	public void onFailure(Exception e) {
	}

}
