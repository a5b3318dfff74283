/*
 * Runnable that fails the insert listener registered under key with the response message, which
 * becomes the text "null" when absent. It throws if no listener is registered.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.model.ConfigResponse;

public class InsertErrorTask implements Runnable {
	public final String key;
	public final ConfigResponse response;
	public final InsertManager manager;

	public InsertErrorTask(InsertManager insertManager, String s, ConfigResponse ad) {
		this.manager = insertManager;
		this.key = s;
		this.response = ad;
	}

	@Override
	public void run() {
		this.manager.insertListenerList.get(this.key).onAdFailed("" + this.response.getMessage());
	}
}
