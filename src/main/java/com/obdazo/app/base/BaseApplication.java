/*
 * Application subclass that stores itself as the global context and then initialises DaoManager,
 * AppLog and AdHubs in onCreate, before any activity is created.
 */
package com.obdazo.app.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.drabenix.ads.AdHubs;
import com.obdazo.app.db.base.DaoManager;
import com.obdazo.app.utils.AppLog;

public class BaseApplication extends MultiDexApplication {
	/**
	 * 全局上下文
	 */
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		DaoManager.getInstance().init(this);
		AppLog.init(this);

		AdHubs.init(this, "3602");
	}

	public static Context getAppContext() {
		// Throws until onCreate has stored the context.
		if (context == null) {
			throw new NacRuntimeException("App context has not been initialized");
		}
		return context;
	}
}
