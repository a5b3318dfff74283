/*
 * Static entry point that forwards each call to a shared SdkCore, creating it on demand when the
 * runtime reports state 1 or 2. Each public method first calls ensureInit, then delegates,
 * returning null or false when no core exists. The class initializer also computes a numeric
 * version from the dotted version string.
 */
package social.share.core;

import app.SdkRuntime;
import app.info.VersionInfo;
import social.share.core.link.LinkListener;
import social.share.core.log.BBLogHandler;

import java.util.HashMap;

public class ShareSDK {
	
	public static final int version;
	public static SdkCore instance; 
	
	static {
		String vName = VersionInfo.VERSION;
		int v = 0;
		// Each dotted part is folded in base 100, so "3.1.4" gives (3*100+1)*100+4 = 30104.
		String[] vParts = vName.split("\\.");
		int len = vParts.length;
		for (int i = 0; i < len; i++) {
			v = v * 100 + Integer.parseInt(vParts[i]);
		}
		version = v;
		
		ensureInit();
	}

	public synchronized static void ensureInit() {
		int i;
		try {
			i = SdkRuntime.getState();
		} catch (Throwable t) {
			BBLogHandler.getInstance().logWarningMessage("ShareSDK ensureInit catch: " + t);
			// If the state query throws, state 1 is assumed, so the core is still created.
			i = 1;
		}
		if (i == 1 || i == 2) {
			// The null check under the class lock keeps repeated calls from building a second
			// core.
			if (instance == null) {
				SdkCore sdk = new SdkCore();
				sdk.initialize();
				instance = sdk;
			}
		}
	}

	public static Platform getPlatform(String name) {
		ensureInit();
		return instance != null ? instance.getPlatform(name) : null;
	}
	public static void setEnabled(boolean enable) {
		ensureInit();
		if (instance != null) {
			instance.setEnabled(enable);
		}
	}
	public static boolean isEnabled() {
		ensureInit();
		return instance != null ? instance.isEnabled() : false;
	}
	
	public static void getLinkId(HashMap<String, Object> map, LinkListener callback) {
		ensureInit();
		try {
			if (instance != null) {
				instance.getLinkId(map, callback);
			}
		} catch (Throwable t) {
			BBLogHandler.getInstance().logErrorMessage("ShareSDK mobLinkGetMobID " + t);
		}
	}
	
	public static String getMetaData(String platform, String key) {
		ensureInit();
		return instance != null ? instance.getMetaData(platform, key) : null;
	}
	
	public static String getResource(int resId, String category) {
		ensureInit();
		return instance != null ? instance.getResource(resId, category) : null;
	}
	
	public static boolean isReady() {
		ensureInit();
		return instance != null ? instance.isReady() : false;
	}
	
	public static boolean isTestMode() {
		ensureInit();
		return instance != null ? instance.isTestMode() : false;
	}
}
