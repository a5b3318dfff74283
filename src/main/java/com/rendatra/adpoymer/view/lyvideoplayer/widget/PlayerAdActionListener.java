/*
 * Reacts to the voice and close actions of the ad player's controls, working on the VideoPlayer it
 * was built with through static accessors.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import com.rendatra.adpoymer.view.AdReporter;
import com.rendatra.adpoymer.view.player.callback.PlayerActionCallback;

public class PlayerAdActionListener implements PlayerActionCallback {
	public final VideoPlayer player;

	public PlayerAdActionListener(VideoPlayer player) {
		this.player = player;
	}

	@Override
	public void onVoiceClick() {
		// The MediaPlayer is stored when PlayerPreparedListener runs, so a voice tap before that
		// changes nothing, not even the icon.
		if (VideoPlayer.getMediaPlayer(player) != null) {
			if (!VideoPlayer.isVoiceOn(player)) {
				VideoPlayer.getMediaPlayer(player).setVolume(0F, 0F);
			} else {
				VideoPlayer.getMediaPlayer(player).setVolume(1F, 1F);
			}
			VideoPlayer.setVoiceOn(player, !VideoPlayer.isVoiceOn(player));
			VideoPlayer.getControlBar(player).setVoiceIcon(VideoPlayer.isVoiceOn(player));
		}
	}

	@Override
	public void onClose() {
		// With a listener, close notifies it and reports event 14 before closing; unlike the
		// completion path, it sends no close tracking URLs. Without a listener, the ad is simply
		// closed.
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
			VideoPlayer.closeAd(player);
		} else {
			VideoPlayer.closeAd(player);
		}
	}
}
