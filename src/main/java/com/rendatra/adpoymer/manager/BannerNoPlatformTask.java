/*
 * Runnable that fails the banner listener registered under key with a fixed no-platform message;
 * throws if none is registered.
 */
package com.rendatra.adpoymer.manager;

public class BannerNoPlatformTask implements Runnable {
	public final String key;
	public final BannerManager manager;

	public BannerNoPlatformTask(BannerManager bannerManager, String s) {
		this.manager = bannerManager;
		this.key = s;
	}

	@Override
	public void run() {
		this.manager.bannerListenerList.get(this.key).onAdFailed("无相应平台");
	}
}
