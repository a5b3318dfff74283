package com.rendatra.adpoymer.view.anim;

import android.animation.TimeInterpolator;

/**
 * Eases out: fast at first, slowing to the end.
 */
public class AnimationInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
