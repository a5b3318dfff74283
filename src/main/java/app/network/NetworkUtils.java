package app.network;

import android.content.Context;

public class NetworkUtils {

	/** 缓存根目录：应用的缓存目录 */
	public static String getCachePath(Context c) {
		return c.getCacheDir().getAbsolutePath();
	}
}
