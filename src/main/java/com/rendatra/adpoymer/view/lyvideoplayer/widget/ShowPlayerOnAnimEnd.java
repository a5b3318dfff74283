/*
 * Animation-end callback that makes the player's player panel visible once its animation
 * completes.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.view.View;
import android.view.animation.Animation;

import com.rendatra.adpoymer.view.player.callback.AnimationEndAdapter;

/**
 * 展示控制层动画结束回调
 */

public class ShowPlayerOnAnimEnd extends AnimationEndAdapter {

    public final VideoPlayer player;

    public ShowPlayerOnAnimEnd(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Visibility changes only at the end, so the panel's state reflects the finished
        // animation.
        VideoPlayer.getPlayerPanel(player).setVisibility(View.VISIBLE);
    }
}
