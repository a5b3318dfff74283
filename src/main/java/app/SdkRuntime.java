package app;

import android.content.Context;

/**
 * The share SDK's runtime: the application it runs in, found through the process's ActivityThread.
 */
public class SdkRuntime {

	/** The application, or null while the process has none yet. */
	public static Context getContext() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Throwable t) {
			return null;
		}
	}

	/** 1 once there is an application to run in, 0 before. */
	public static int getState() {
		return getContext() != null ? 1 : 0;
	}

	public static boolean checkReady() {
		return getContext() != null;
	}
}
