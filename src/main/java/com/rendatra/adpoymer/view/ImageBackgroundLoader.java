/*
 * Image load callback that sets the result as the ImageView background; onFailure does nothing, so
 * the view looks the same as before the load.
 */
package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;

public final class ImageBackgroundLoader implements ImageLoader.ImageLoadCallback{
	public final ImageView imageView;
	public ImageBackgroundLoader(ImageView iv) {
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
