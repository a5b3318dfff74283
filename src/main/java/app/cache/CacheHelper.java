/*
 * Holds shared cache settings: a network timeout configuration built once in a static block, a
 * 50-slot LRU object cache, and CacheKey, a four-part version key. createCacheDir builds a File
 * for the cache root path returned by NetworkUtils.
 */
package app.cache;

import android.content.Context;

import app.http.NetConfig;
import app.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 缓存相关的帮助类
 */
public class CacheHelper {
	/**
	 * 构建缓存根目录的文件对象
	 * 
	 * @param c 上下文
	 */
	public static synchronized void createCacheDir(Context c) {
		File cache1 = new File(NetworkUtils.getCachePath(c));
	}

	/** 连接和读取超时配置 */
	public static NetConfig.Config config;

	static {
		config = new NetConfig.Config();
		// The read timeout is derived so the pair adds up to 20 * 1000: 5000 for connect leaves
		// 15000 for read.
		config.connectTimeout = 5 * 1000;
		config.readTimeout = 20 * 1000 - config.connectTimeout;
	}

	private static final ArrayList<String> CACHE_KEYS = new ArrayList<String>();

	private static final ArrayList<String> INIT_CACHE_KEYS = new ArrayList<String>();

	/** 最大50个 */
	private static final LruCache<String, Object> REFERENCES = new LruCache<String, Object>(50);

	/** 缓存对象key */
	public static class CacheKey {
		/** 主 */
		public int major = 0;
		/** 副 */
		public int minor = 0;
		/** 时间戳 */
		public long timestamp = 0;
		/** 修订号 */
		public int revision = 0;

		public CacheKey() {}

		@Override
		public boolean equals(Object o) {
			// 同一地址为相等
			if (super.equals(o)) {
				return true;
			}
			if (o instanceof CacheKey) {
				// Keys are equal when every field matches.
				CacheKey k = (CacheKey) o;
				return major == k.major && minor == k.minor && timestamp == k.timestamp && revision == k.revision;
			}
			if (o != null) {
				// Other objects are equal when their text matches this key's text.
				return o.toString().equals(toString());
			}
			return false;
		}

		@Override
		public String toString() {
			StringBuilder build = new StringBuilder();
			// Only positive parts are appended, with no separator; for example major 1, minor 0,
			// timestamp 0, revision 3 gives "13", and equals compares other objects against this
			// text.
			if (major > 0) {
				build.append(major);
			}
			if (minor > 0) {
				build.append(minor);
			}
			if (timestamp > 0) {
				build.append(timestamp);
			}
			if (revision > 0) {
				build.append(revision);
			}
			return build.toString();
		}

	}
}
