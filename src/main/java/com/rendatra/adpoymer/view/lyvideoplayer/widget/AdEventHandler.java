/*
 * Finishes the end-card flow once a URL opened for a key-3 event returns. The first event of the
 * first creative whose key is not 3 decides what happens next. PlayerCompletionListener creates
 * this handler, and every state read or change goes through that listener's player via
 * VideoPlayer's static accessors. Key 2 resets the screen orientation. Otherwise, a positive
 * close-chance count closes the ad with its reports. Anything else opens the event's value as a
 * URL, with a callback that does nothing.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.view.AdReporter;

/**
 * Handler for advertisement event.
 */
public class AdEventHandler implements AdUtils.Callback {
    public final PlayerCompletionListener owner;

    public AdEventHandler(PlayerCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // Expects at least one creative, and looks up the list and its events again on every pass.
        // Example: events [3, 3, 2] skip the first two and act on the third.
        for (int j = 0; j < VideoPlayer.getCreatives(owner.player).get(0).getEvent().size(); j++) {
            if (VideoPlayer.getCreatives(owner.player).get(0).getEvent().get(j).getEvent_key() == 3) {
                continue;
            }

            if (VideoPlayer.getCreatives(owner.player).get(0).getEvent().get(j).getEvent_key() == 2) {
                VideoPlayer.resetOrientation(owner.player);
                owner.player.setScreenOrientation("1");
            } else if (VideoPlayer.getCloseChances(owner.player) > 0) {
                // When close chances remain, every key other than 2 is treated as a close. An
                // exception thrown here is printed and not rethrown.
                try {
                    if (VideoPlayer.getAdListener(owner.player) != null) {
                        VideoPlayer.getAdListener(owner.player).onAdClose();
                        AdReporter.report(
                            VideoPlayer.getContext(owner.player),
                            
                            VideoPlayer.getAdspaceId(owner.player),
                            14,
                            0,
                            VideoPlayer.getAdId(owner.player),

                            VideoPlayer.getCreativeId(owner.player),
                            VideoPlayer.getPlanId(owner.player),
                            VideoPlayer.getUnitId(owner.player),
                            VideoPlayer.getSourceId(owner.player),
                            VideoPlayer.getMediaId(owner.player),
                            VideoPlayer.getTemplateId(owner.player),
                            VideoPlayer.getReportKey(owner.player),

                            0L,
                            VideoPlayer.getVideoView(owner.player)
                        );
                        // Close tracking URLs are sent only when a listener exists.
                        for (String url : VideoPlayer.getCreatives(owner.player).get(0).getVideo().getVideo_tracking().getLpgclose()) {
                            VideoPlayer.getTracker(owner.player).sendTracking(url);
                        }
                        VideoPlayer.closeAd(owner.player);
                    } else {
                        VideoPlayer.closeAd(owner.player);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning here leaves the end-card pending flag as it was.
                return;
            } else {
                AdUtils.openUrl(
                    VideoPlayer.getContext(owner.player),
                    VideoPlayer.getCreatives(owner.player).get(0).getEvent().get(j).getEvent_value(),
                    new EndCardBackCallback(this)
                );
            }
            VideoPlayer.setEndCardPending(owner.player, false);
            // Stop after the first handled event
            j = VideoPlayer.getCreatives(owner.player).get(0).getEvent().size();
        }
    }
}
