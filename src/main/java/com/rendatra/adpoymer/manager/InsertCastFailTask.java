/*
 * Runnable that fails the given insert listener with the ClassCastException text produced when an
 * Application context is cast to Activity.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.interfaces.InsertListener;

public class InsertCastFailTask implements Runnable {
	public final InsertListener listener;
	public final InsertManager manager;

	public InsertCastFailTask(InsertManager insertManager, InsertListener insertListener) {
		this.manager = insertManager;
		this.listener = insertListener;
	}

	@Override
	public void run() {
		this.listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
	}
}
