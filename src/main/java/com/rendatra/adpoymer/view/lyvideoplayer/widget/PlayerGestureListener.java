/*
 * Turns drags on the player into seeks and brightness changes. onDown records the touch Y.
 * onScroll compares the current Y with that recorded value and acts on the left or right half of
 * the video area, chosen by where the drag began. It moves the recorded Y forward only after
 * acting, so short moves add up until a threshold is crossed.
 */
package com.rendatra.adpoymer.view.lyvideoplayer.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.Calendar;

/**
 * Gesture listener for player touch events.
 */
public class PlayerGestureListener implements GestureDetector.OnGestureListener {
	public final VideoPlayer player;

	public PlayerGestureListener(VideoPlayer player) {
		this.player = player;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		VideoPlayer.setLastTouchTime(player, Calendar.getInstance().getTimeInMillis());
		VideoPlayer.setLastTouchY(player, e.getY());
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		VideoPlayer.setControlsShown(player, false);
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Holds the area's full width; the split used below is left + width / 2.
		int halfWidth = VideoPlayer.getVideoArea(player).getWidth();
		int areaTop = VideoPlayer.getVideoArea(player).getTop();
		int areaLeft = VideoPlayer.getVideoArea(player).getLeft();
		int areaBottom = VideoPlayer.getVideoArea(player).getBottom();

		if (e2.getY() <= areaTop || e2.getY() >= areaBottom) {
			return false;
		}

		// Signed travel since the last recorded Y, positive when moving up: going from 500 to 440
		// gives 60.
		double absDistance = VideoPlayer.getLastTouchY(player) - e2.getY();

		// Left half of the video area
		if (e1.getX() < areaLeft + halfWidth / 2) {
			// The left half needs both the travel beyond the swipe threshold and this step's
			// distanceY beyond the volume threshold; moving up seeks by 20, moving down by -20.
			if (absDistance > VideoPlayer.getSwipeThreshold(player) 
					&& Math.abs(distanceY) > VideoPlayer.getVolumeThreshold(player)) {
				VideoPlayer.seekBy(player, 20.0F);
			} else if (absDistance < VideoPlayer.getSwipeThreshold(player) * -1.0 
					&& Math.abs(distanceY) > VideoPlayer.getVolumeThreshold(player)) {
				VideoPlayer.seekBy(player, -20.0F);
			} else {
				return false;
			}
		} else {
			// The right half checks only the brightness threshold: moving up passes true, moving
			// down false.
			if (absDistance > VideoPlayer.getBrightnessThreshold(player)) {
				VideoPlayer.adjustBrightness(player, true);
			} else if (absDistance < VideoPlayer.getBrightnessThreshold(player) * -1.0) {
				VideoPlayer.adjustBrightness(player, false);
			} else {
				return false;
			}
		}

		VideoPlayer.setLastTouchY(player, e2.getY());
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}
}
