package com.drabenix.ads.work.splash;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a splash worker puts its ad into before it adds it to the host's container.
 */
public class SplashContainer extends FrameLayout {
    public SplashContainer(Context context) {
        super(context);
    }
}
