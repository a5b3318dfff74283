/*
 * On a successful load, the creative drawable becomes the page ImageView's background and the view
 * is added to the pager container, after which the router's close button and logo are made
 * visible. A failed load adds nothing, so that page stays empty and the buttons keep their state.
 */
package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;

public class PagerImageCallback implements ImageLoader.ImageLoadCallback {
    public final AdEventRouter.GestureTarget adapter;
    public final ImageView imageView;
    public final ViewGroup container;

    public PagerImageCallback(AdEventRouter.GestureTarget target, ImageView view, ViewGroup group) {
        adapter = target;
        imageView = view;
        container = group;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        imageView.setBackgroundDrawable(drawable);
        container.addView(imageView);
        adapter.router.closeButton.setVisibility(View.VISIBLE);
        adapter.router.logoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Exception e) {
        // no-op
    }
}
