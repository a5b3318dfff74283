/*
 * Runnable that fails the banner listener registered under key with the response message, which
 * becomes the text "null" when absent. It throws if no listener is registered.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.model.ConfigResponse;

public class BannerErrorTask implements Runnable {
	public final String key;
	public final ConfigResponse response;
	public final BannerManager manager;

	public BannerErrorTask(BannerManager bannerManager, String s, ConfigResponse ad) {
		this.manager = bannerManager;
		this.key = s;
		this.response = ad;
	}

	@Override
	public void run() {
		this.manager.bannerListenerList.get(this.key).onAdFailed("" + this.response.getMessage());
	}
}
