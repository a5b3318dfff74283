/*
 * Runnable that fails the insert listener registered under key with a fixed no-platform message;
 * throws if none is registered.
 */
package com.rendatra.adpoymer.manager;

public class InsertNoPlatformTask implements Runnable {
	public final InsertManager manager;
	public final String key;

	public InsertNoPlatformTask(InsertManager insertManager, String s) {
		this.manager = insertManager;
		this.key = s;
	}

	@Override
	public void run() {
		this.manager.insertListenerList.get(this.key).onAdFailed("无相应平台");
	}
}
