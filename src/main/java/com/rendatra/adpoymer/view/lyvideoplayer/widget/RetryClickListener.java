/*
 * Click listener that makes the player retry playback, passing true to the retry call.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final VideoPlayer player;

    public RetryClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        VideoPlayer.retry(player, true);
    }
}
