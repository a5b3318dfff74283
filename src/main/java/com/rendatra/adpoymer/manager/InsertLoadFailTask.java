/*
 * Runnable that fails the insert listener registered under key with a fixed load-failure message;
 * throws if none is registered.
 */
package com.rendatra.adpoymer.manager;

public class InsertLoadFailTask implements Runnable {
	public final String key;
	public final InsertManager manager;

	public InsertLoadFailTask(InsertManager insertManager, String s) {
		this.manager = insertManager;
		this.key = s;
	}

	@Override
	public void run() {
		this.manager.insertListenerList.get(this.key).onAdFailed("加载失败");
	}
}
