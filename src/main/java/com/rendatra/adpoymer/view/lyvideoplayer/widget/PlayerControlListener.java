/*
 * Reacts to playback callbacks from the player's UI: info codes drop a queued message or apply a
 * pending seek, retry toggles playback by play state, and exit finishes the player's activity.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import com.rendatra.adpoymer.view.player.callback.PlaybackCallback;
import com.rendatra.adpoymer.view.player.util.VideoActivityHelper;

/**
 * Playback control callback handler.
 */
public class PlayerControlListener implements PlaybackCallback {
    public final VideoPlayer player;

    public PlayerControlListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onPlayerInfo(int what, int extra) {
        switch (what) {
            case 1:
                // Drops any queued what-2 message; PlayerHandler handles that message by hiding
                // the title.
                VideoPlayer.getHandler(player).removeMessages(2);
                break;
            case 3:
                // The pending flag is cleared before seeking, so a repeated info 3 seeks only
                // once; extra is used as the seek target.
                if (VideoPlayer.isSeekPending(player) && player.canPlay()) {
                    VideoPlayer.setSeekPending(player, false);
                    VideoPlayer.getVideoView(player).seekTo(extra);
                    VideoPlayer.updateProgress(player);
                }
                break;
        }
    }

    @Override
    public void onRetry() {
        // Only an http scheme, in any letter case, triggers the network check; https does not
        // match.
        if ("http".equalsIgnoreCase(VideoPlayer.getVideoScheme(player)) 
                && !VideoPlayer.isNetworkAvailable(player)) {
            if (VideoPlayer.getAdListener(player) != null) {
                VideoPlayer.getAdListener(player).onAdFailed("network error");
                VideoPlayer.closeAd(player);
            }
            return;
        }

        int state = VideoPlayer.getPlayState(player);
        // States 0, 1, 3, 4 and 5 start playback, 2 pauses, and any other state, such as error
        // state 6, changes nothing; progress is refreshed in every case.
        if (state == 0 || state == 1) {
            player.startPlayback();
        } else if (state == 2) {
            player.pausePlayback();
        } else if (state == 3 
                || state == 4 
                || state == 5) {
            player.startPlayback();
        }
        VideoPlayer.updateProgress(player);
    }

    @Override
    public void onExit() {
        VideoActivityHelper.finishActivity(VideoPlayer.getActivityRef(player).get());
    }
}
