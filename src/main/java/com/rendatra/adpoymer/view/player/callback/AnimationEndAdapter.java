package com.rendatra.adpoymer.view.player.callback;

import android.view.animation.Animation;

/**
 * An animation listener whose subclasses act at the end only.
 */
public class AnimationEndAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
