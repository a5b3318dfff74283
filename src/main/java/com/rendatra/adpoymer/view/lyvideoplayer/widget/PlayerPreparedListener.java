/*
 * Runs when the media player has loaded the video. It hands the MediaPlayer to the VideoPlayer so
 * voice toggles can reach it, marks the player prepared in state 1, stores the duration and starts
 * the title bar countdown. On the first prepare with an ad-show pending and a positive ad
 * duration, it notifies the listener, reports code 11 and sends the vs tracking URLs before
 * clearing the flag.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.media.MediaPlayer;

import com.rendatra.adpoymer.view.AdReporter;

/**
 * Media player prepared listener.
 */
public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayer player;

    public PlayerPreparedListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        VideoPlayer.setMediaPlayer(player, mp);
        // Playback always starts muted here, whatever the stored voice flag.
        mp.setVolume(0f, 0f);
        VideoPlayer.setPrepared(player, true);
        VideoPlayer.setPlayState(player, 1);
        VideoPlayer.setDuration(player, mp.getDuration());
        VideoPlayer.getTitleBar(player).showCountdown(VideoPlayer.getTotalTime(player), 0, VideoPlayer.getAdDuration(player));
        player.refreshTitle();

        // The listener is not null-checked. A missing listener or creative throws inside the try,
        // is printed, and leaves the pending flag set, so a later prepare tries again.
        if (VideoPlayer.isAdShowPending(player) && VideoPlayer.getAdDuration(player) > 0) {
            try {
                VideoPlayer.getAdListener(player).onAdShow();
                AdReporter.report(
                    VideoPlayer.getContext(player),
            
                    VideoPlayer.getAdspaceId(player),
                    11,
                    0,
                    VideoPlayer.getAdId(player),

                    VideoPlayer.getCreativeId(player),
                    VideoPlayer.getPlanId(player),
                    VideoPlayer.getUnitId(player),
                    VideoPlayer.getSourceId(player),
                    VideoPlayer.getMediaId(player),
                    VideoPlayer.getTemplateId(player),
                    VideoPlayer.getReportKey(player),

                    0L,
                    VideoPlayer.getVideoView(player)
                );
                for (String vsUrl : VideoPlayer.getCreatives(player).get(0).getVideo().getVideo_tracking().getVs()) {
                    VideoPlayer.getTracker(player).sendTracking(vsUrl);
                }
                VideoPlayer.setShowAdPending(player, false);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        VideoPlayer.updateProgress(player);
    }
}
