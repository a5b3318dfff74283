package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendatra.adpoymer.tool.ImageLoader;
import com.rendatra.adpoymer.tool.PreferenceUtil;

/**
 * Shows the own-server splash once its creative has loaded: adds the image, the countdown label and
 * the logo to the container, reports the exposure and its impression URLs, and starts the
 * countdown (once per request, by the "is_not_request_spread" flag); a failed image fails the splash.
 */
public class CreativeImageCallback implements ImageLoader.ImageLoadCallback {
    public final CreativeOverlayView overlay;

    public CreativeImageCallback(CreativeOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        if (PreferenceUtil.getBoolean2(CreativeOverlayView.getContext(overlay), "is_not_request_spread")) {
            return;
        }
        PreferenceUtil.putBoolean2(CreativeOverlayView.getContext(overlay), "is_not_request_spread", true);
        ImageView image = CreativeOverlayView.getImageView(overlay);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageDrawable(drawable);
        ViewGroup container = CreativeOverlayView.getContainer(overlay);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(CreativeOverlayView.getTitleView(overlay));
        container.addView(CreativeOverlayView.getCloseButton(overlay));
        CreativeOverlayView.getSpreadListener(overlay).onAdReceived("");
        AdReporter.report(CreativeOverlayView.getContext(overlay), CreativeOverlayView.getAdInfo(overlay), 2, 0,
                0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0L, image);
        CreativeOverlayView.reportUrlsOf(overlay, CreativeOverlayView.getCreative(overlay).getImpression());
        CreativeOverlayView.getSpreadListener(overlay).onAdDisplay("");
        overlay.startCountdown();
    }

    @Override
    public void onFailure(Exception e) {
        if (!PreferenceUtil.getBoolean2(CreativeOverlayView.getContext(overlay), "is_not_request_spread")) {
            PreferenceUtil.putBoolean2(CreativeOverlayView.getContext(overlay), "is_not_request_spread", true);
            CreativeOverlayView.getSpreadListener(overlay).onAdFailed("load bitmap failure ");
        }
    }
}
