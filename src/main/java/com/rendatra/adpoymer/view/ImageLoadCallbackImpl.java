/*
 * Receives the result of loading one carousel image. On success it sets the drawable as the
 * ImageView's background and only then adds the view to the pager container.
 */
package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;

public class ImageLoadCallbackImpl implements ImageLoader.ImageLoadCallback {
   public final NativeAdView.CarouselAdapter adapter;
   public final ImageView imageView;
   public final ViewGroup container;

   public ImageLoadCallbackImpl(
         NativeAdView.CarouselAdapter adapter,
         ImageView imageView,
         ViewGroup container
   ) {
      this.adapter = adapter;
      this.imageView = imageView;
      this.container = container;
   }

   @Override
   public void onSuccess(Drawable bitmap) {
      this.imageView.setBackgroundDrawable(bitmap);
      // The view joins the container only here, so a failed load leaves that carousel page empty.
      this.container.addView(this.imageView);
   }

   /**
    * Failures are ignored and the ImageView is never attached to the container.
    */
   @Override
   public void onFailure(Exception exception) {

   }
}
