/*
 * Handles the end of video playback: it resets progress and seek state, sets the play state to 5,
 * and, if an ad listener is set, runs the ad's completion flow for the first creative. With
 * completion reporting enabled, it notifies the listener, sends complete tracking, reports code 2
 * and sends the vc tracking URLs. It may then act on the creative's single event by resetting
 * orientation, closing the ad or opening a URL. With reporting disabled, it instead opens the URLs
 * of key-3 events and leaves the next step to AdEventHandler, which runs once each URL finishes.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.media.MediaPlayer;

import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.view.AdReporter;

/**
 * Handles media player completion events.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Events with this key are opened as URLs when completion reporting is off; AdEventHandler
     * skips the same key when picking the follow-up action.
     */
    private static final int EVENT_GO_URL = 3;
    
    public final VideoPlayer player;

    public PlayerCompletionListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Progress, seek position and the title bar's progress (0 of 100) are cleared before the
        // state moves to 5, which PlayerHandler treats as completed by forcing progress to 0.
        VideoPlayer.setProgress(player, 0);
        VideoPlayer.setSeekPosition(player, -1);
        VideoPlayer.getTitleBar(player).updateProgress(0, 100);
        VideoPlayer.resetPlayback(player);
        VideoPlayer.setPlayState(player, 5);

        if (VideoPlayer.getAdListener(player) != null) {
            try {
                if (VideoPlayer.isCompleteReportEnabled(player)) {
                    VideoPlayer.getAdListener(player).onVideoComplete();
                    VideoPlayer.getTracker(player).sendCompleteTracking(
                        VideoPlayer.getContext(player),
                        VideoPlayer.getAdspaceId(player),
                        VideoPlayer.getAdListener(player)
                    );

                    AdReporter.report(
                        VideoPlayer.getContext(player),

                        VideoPlayer.getAdspaceId(player),
                        2,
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

                    for (String url : VideoPlayer.getCreatives(player).get(0).getVideo().getVideo_tracking().getVc()) {
                        VideoPlayer.getTracker(player).sendTracking(url);
                    }

                    // Only a creative with exactly one event acts here; with none or several,
                    // nothing happens beyond the reports.
                    if (VideoPlayer.getCreatives(player).get(0).getEvent().size() == 1) {
                        if (VideoPlayer.getCreatives(player).get(0).getEvent().get(0).getEvent_key() == 2) {
                            VideoPlayer.resetOrientation(player);
                            player.setScreenOrientation("1");
                        } else if (VideoPlayer.getCloseChances(player) > 0) {
                            // Close chances win over the URL for every key other than 2, and the
                            // return skips clearing the end-card pending flag.
                            try {
                                if (VideoPlayer.getAdListener(player) != null) {
                                    VideoPlayer.getAdListener(player).onAdClose();
                                    AdReporter.report(
                                        VideoPlayer.getContext(player),
                                        
                                        VideoPlayer.getAdspaceId(player),
                                        14,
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
                                    for (String url : VideoPlayer.getCreatives(player).get(0).getVideo().getVideo_tracking().getLpgclose()) {
                                        VideoPlayer.getTracker(player).sendTracking(url);
                                    }
                                    VideoPlayer.closeAd(player);
                                } else {
                                    VideoPlayer.closeAd(player);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        } else {
                            // For a single event whose key is not 2, with no close chance left,
                            // its value is opened as a URL.
                            AdUtils.openUrl(
                                VideoPlayer.getContext(player),
                                VideoPlayer.getCreatives(player).get(0).getEvent().get(0).getEvent_value(),
                                new EndCardCloseCallback(this)
                            );
                        }
                        VideoPlayer.setEndCardPending(player, false);
                    }
                } else {
                    // Every key-3 event opens its URL, each with its own AdEventHandler. Example:
                    // events [3 with a URL, 2] open that URL, and when it finishes the handler
                    // resets the orientation.
                    for (int j = 0; j < VideoPlayer.getCreatives(player).get(0).getEvent().size(); j++) {
                        if (VideoPlayer.getCreatives(player).get(0).getEvent().get(j).getEvent_key() == EVENT_GO_URL) {
                            AdUtils.openUrl(
                                VideoPlayer.getContext(player),
                                VideoPlayer.getCreatives(player).get(0).getEvent().get(j).getEvent_value(),
                                new AdEventHandler(this)
                            );
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in the listener flow, such as a missing creative, is printed and
                // swallowed, and state 5 stays in place.
                e.printStackTrace();
            }
        }
    }
}
