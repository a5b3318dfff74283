/*
 * Animation-end callback that hides the player's control panel once its animation has finished, so
 * the panel stays on screen while the animation plays.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.view.View;
import android.view.animation.Animation;

import com.rendatra.adpoymer.view.player.callback.AnimationEndAdapter;

/**
 * 隐藏控制层动画结束回调
 */

public class HideControlsOnAnimEnd extends AnimationEndAdapter {

    public final VideoPlayer player;

    public HideControlsOnAnimEnd(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE also gives back the panel's layout space.
        VideoPlayer.getControlPanel(player).setVisibility(View.GONE);
    }
}
