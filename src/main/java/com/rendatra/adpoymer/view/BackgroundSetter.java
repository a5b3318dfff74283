/*
 * Image-load callback that puts a loaded drawable as the background of the FeedAdHost container
 * view; load failures are ignored.
 */
package com.rendatra.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.rendatra.adpoymer.tool.ImageLoader;

public class BackgroundSetter implements ImageLoader.ImageLoadCallback {
    public final FeedAdHost owner;

    public BackgroundSetter(FeedAdHost owner) {
        this.owner = owner;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onSuccess(Drawable drawable) {
        // A null drawable leaves the current background as it is.
        if (drawable != null) {
            // setBackground exists from API 16; older devices use the deprecated
            // setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= 16) {
                owner.container.view.setBackground(drawable);
            } else {
                owner.container.view.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
