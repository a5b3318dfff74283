/*
 * Runs one step of a router's automatic banner scrolling and reschedules the router's scroll task
 * on its view pager while the container stays visible.
 */
package com.rendatra.adpoymer.view;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

public class BannerScrollTask implements Runnable {
	public final AdEventRouter.AutoScrollRunner scrollTask;
	public final ViewGroup container;

	public BannerScrollTask(AdEventRouter.AutoScrollRunner arun, ViewGroup group) {
		this.scrollTask = arun;
		this.container = group;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {
		// Once the container has left its window, the router's dialog is dismissed and nothing is
		// posted again, which ends the loop.
		if (!container.isAttachedToWindow()) {
			AdEventRouter.getDialog(scrollTask.router)
					.dismiss();
			return;
		}
		if (container.isShown()) {
			// When visible with auto-scroll on, the index goes up by one, that page is shown, and
			// the scroll task is posted after the router's interval; with auto-scroll off the loop
			// stops here.
			if (AdEventRouter.isAutoScroll(scrollTask.router)) {
				AdEventRouter.setCurrentIndex(scrollTask.router,
						AdEventRouter.getCurrentIndex(scrollTask.router) + 1);
				AdEventRouter.getViewPager(scrollTask.router)
						.setCurrentItem(
								AdEventRouter.getCurrentIndex(scrollTask.router));
				AdEventRouter.getViewPager(scrollTask.router).postDelayed(
						AdEventRouter.getScrollTask(scrollTask.router),
						AdEventRouter.getInterval(scrollTask.router));
				return;
			}
			return;
		}
		// Attached but hidden: scrolling pauses, and a visibility check is posted for 500 ms later
		// instead of advancing the page.
		scrollTask.router.pauseScroll();
		AdEventRouter.getViewPager(scrollTask.router).postDelayed(
				AdEventRouter.getVisibilityCheckTask(scrollTask.router), 500);
	}

}
