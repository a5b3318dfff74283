/*
 * Shared base for the per-format ad managers. It holds maps of parsed configurations and listeners
 * keyed by string, a main-thread Handler and an HTTP client. init publishes the static
 * configuration and creates the maps, and setAdListener then registers listeners into them.
 * AdConfigTask either fetches the configuration over HTTP or, in default mode, reuses
 * resultString. parseJson decrypts and unpacks that configuration, getRandomPlatform picks a
 * platform by weight, and AdHandleTask hands the result to the subclass's handle. mContext and
 * configuration are static, so every instance shares them and the latest constructor or init call
 * overwrites them.
 */
package com.rendatra.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rendatra.adpoymer.callback.AdErrorCallback;
import com.rendatra.adpoymer.config.AdConfig;
import com.rendatra.adpoymer.json.JsonUtils;
import com.rendatra.adpoymer.interfaces.BannerListener;
import com.rendatra.adpoymer.interfaces.InsertListener;
import com.rendatra.adpoymer.interfaces.NativeListener;
import com.rendatra.adpoymer.interfaces.SpreadListener;
import com.rendatra.adpoymer.interfaces.VideoListener;
import com.rendatra.adpoymer.model.ApiResponse;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.security.cipher.CipherFactory;
import com.rendatra.adpoymer.security.cipher.CipherType;
import com.rendatra.adpoymer.tool.Logger;
import com.rendatra.adpoymer.tool.ParamUtils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class AdBaseManager {
	public com.rendatra.adpoymer.callback.HttpConnect httpConnect;
	/**
	 * Holds the application context rather than the caller's, so no Activity is retained. The
	 * field is static, so each new manager replaces it.
	 */
	public static Context mContext;

	public HashMap<String, ConfigResponse> adBannerList;

	public HashMap<String, ConfigResponse> adInsertList;

	public HashMap<String, ConfigResponse> adSpreadList;

	public HashMap<String, ConfigResponse> adNativeList;

	public HashMap<String, ConfigResponse> adVideoList;



	public HashMap<String, BannerListener> bannerListenerList;

	public HashMap<String, InsertListener> insertListenerList;

	public HashMap<String, SpreadListener> spreadListenerList;

	public HashMap<String, NativeListener> nativeListenerList;

	public HashMap<String, VideoListener> videoListenerList;

	/**
	 * Static flags shared by all managers; setAdListener resets the banner and insert flags to
	 * true when a listener cannot be registered.
	 */
	public static boolean isNotRequestBanner = true;
	public static boolean isNotRequestInsert = true;
	public static boolean isNotRequestVideo = true;

	public Handler handler = null;

	public static AdConfig configuration;
	/**
	 * Filled by init from a one-element list, so after init it always has exactly one entry.
	 */
	public String[] keySet;

	/**
	 * Cached result read by AdConfigTask in config_default mode; null means a network request is
	 * still needed.
	 */
	public String resultString;

	/**
	 * Can run on any thread, because the Handler is bound to the main Looper and tasks posted to
	 * it run on the UI thread.
	 */
	public AdBaseManager(Context context) {
		resultString = null;

		handler = null;

		mContext = context.getApplicationContext();

		httpConnect = com.rendatra.adpoymer.callback.HttpConnect.getInstance(context);

		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
	}


	/**
	 * A null configMode becomes config_everytime, so AdConfigTask requests on every run. The
	 * passed object is modified in place and then shared statically.
	 */
	private void initEmptyParmars(AdConfig adConfig) {
		if (adConfig.configMode == null) {
			adConfig.configMode = "config_everytime";
		}
		configuration = adConfig;
	}

	/**
	 * Linear scan that returns the first item whose uid equals platformName, or null when none
	 * matches; a null list or uid throws.
	 */
	public ConfigResponse.AdConfigItem getPlatFormBean(ConfigResponse configResponse, String platformName) {
		ConfigResponse.AdConfigItem platFormBean = null;
		List<ConfigResponse.AdConfigItem> configs = configResponse.getConfigList();
		for (int i = 0; i < configs.size(); i++) {
			ConfigResponse.AdConfigItem item = configs.get(i);
			if (item.getUid().equals(platformName)) {
				platFormBean = item;
				break;
			}
		}
		return platFormBean;
	}


	/**
	 * Must run before setAdListener and AdConfigTask, which read the maps and the static
	 * configuration it sets. Maps that already exist keep their entries, so repeated calls do not
	 * drop registered listeners.
	 */
	public void init(AdConfig config, String activity, String adType) {
		initEmptyParmars(config);
		HashSet<String> h = new HashSet<>(Arrays.asList(activity));
		keySet = new String[h.size()];
		h.toArray(keySet);


		if (adBannerList == null) {
			adBannerList = new HashMap();
		}
		if (adInsertList == null) {
			adInsertList = new HashMap();
		}
		if (adNativeList == null) {
			adNativeList = new HashMap();
		}
		if (adSpreadList == null) {
			adSpreadList = new HashMap();
		}
		if (adVideoList == null) {
			adVideoList = new HashMap();
		}
		if (bannerListenerList == null) {
			bannerListenerList = new HashMap();
		}
		if (insertListenerList == null) {
			insertListenerList = new HashMap();
		}
		if (spreadListenerList == null) {
			spreadListenerList = new HashMap();
		}
		if (nativeListenerList == null) {
			nativeListenerList = new HashMap();
		}
	    if (videoListenerList == null) {
			videoListenerList = new HashMap();
		}
	}


	/**
	 * Returns true only for an Activity; a failed cast is logged instead of thrown.
	 */
	public boolean isContextTrue(Context context) {
		boolean flag = false;
		try {
			Activity a = (Activity) context;
			flag = true;
		} catch (ClassCastException e) {
			Log.e("Adpoymer", e.toString());
		}
		return flag;

	}

	/**
	 * Picks a uid with probability weight/sum. With weights gdt=2 and baidu=3, sum is 5 and point
	 * falls in 1..5: if gdt is iterated first, points 1–2 return gdt and points 3–5 return baidu.
	 * HashMap order is unspecified, but the odds stay the same. For a duplicate uid, the later
	 * item's weight replaces the earlier one. A null or empty list returns an empty string.
	 */
	public String getRandomPlatform(ConfigResponse configResponse) {
		List<ConfigResponse.AdConfigItem> configs = configResponse.getConfigList();
		if (configs != null && configs.size() > 0) {
			// Weighted random choice by delivery weight
			Map<String, Integer> map = new HashMap<>();
			for (int i = 0; i < configs.size(); i++) {
				ConfigResponse.AdConfigItem item = configs.get(i);
				map.put(item.getUid(), item.getDeliveryWeight());
			}
			Integer sum = 0;
			for (Integer i : map.values()) {
				sum += i;
			}
			// A total of zero or less would make nextInt throw, so the first configured uid is
			// returned instead.
			if (sum <= 0) {
				Logger.log("getRandomPlatform  sum is 0");
				return configs.get(0).getUid();
			}
			Random random = new Random();
			// point lies in 1..sum inclusive, so the running subtraction reaches zero or below by
			// the last entry.
			Integer point = random.nextInt(sum) + 1;
			for (Map.Entry<String, Integer> entry : map.entrySet()) {
				point -= entry.getValue();
				if (point <= 0) {
					Logger.log("getRandomPlatform  " + entry.getKey());
					return entry.getKey();
				}
			}

		}
		Logger.log("getRandomPlatform  is \"\"");

		return "";
	}

  /**
   * Returns null if parsing, decryption or the flag unpacking throws. For a non-zero status only
   * message and status are set on the result.
   */
  public ConfigResponse parseJson(String json) {

		ConfigResponse configResponse = new ConfigResponse();

		try {

			ApiResponse apiResponse = JsonUtils.fromJson(json, ApiResponse.class);
			if (apiResponse.getStatus() == 0) {

				// Key and IV are derived from the SDK version and the response timestamp
				String key = "4.2.6".replace(".", "") + apiResponse.getTimestamp();
				// substring throws when the combined string has fewer than 16 characters, which
				// yields a null result. The same 16 bytes serve as both AES key and IV.
				key = key.substring(0, 16);

				String new_Data = CipherFactory.getInstance().getCipher(CipherType.AES).decrypt(apiResponse.getData(), key.getBytes(), key.getBytes());

				configResponse = JsonUtils.fromJson(new_Data, ConfigResponse.class);

				// Divisor is the timestamp's last five decimal digits; a timestamp that is a
				// multiple of 100000 gives zero, so the division below throws for any non-empty
				// list and parseJson returns null.
				int t = (int)(apiResponse.getTimestamp() % 100000L);

				// Each bit of the scaled template value carries one feature flag
				List<ConfigResponse.AdConfigItem> items = configResponse.getConfigList();
				if (!items.isEmpty()) {
					for (int i = 0; i < items.size(); i++) {
						// Example: templateData 4500 with t 100 gives 45, binary 101101. Bits 0,
						// 2, 3 and 5 are set, so autoClose, loopEnabled, skipEnabled and
						// fullScreen are true, while enabled, visible and touchClickEnabled are
						// false.
						long number = items.get(i).getTemplateData() / t;
						items.get(i).setAutoClose((number & 1) == 1);
						items.get(i).setEnabled(((number >> 1) & 1) == 1);
						items.get(i).setLoopEnabled(((number >> 2) & 1) == 1);
						items.get(i).setSkipEnabled(((number >> 3) & 1) == 1);
						items.get(i).setVisible(((number >> 4) & 1) == 1);
						items.get(i).setFullScreen((((number >> 5) & 1) == 1));
						items.get(i).setTouchClickEnabled(((number >> 6) & 1) == 1);
					}
				}


			}


			// Copied for every status, so callers can report the server's message when the status
			// is non-zero.
			configResponse.setMessage(apiResponse.getMessage());
			configResponse.setStatus(apiResponse.getStatus());

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}


		return configResponse;
	}

	/**
	 * Stores the listener in the map chosen by the adType suffix, replacing any earlier listener
	 * under the same key. If init has not created that map, the listener is failed immediately and
	 * false is returned. An unknown suffix only logs. The listener's type must match the suffix or
	 * the cast throws.
	 */
	public boolean setAdListener(String key, String adType, Object adListener) {
		if (adType.equals("_banner")) {
			if (bannerListenerList == null) {
				isNotRequestBanner = true;
				((BannerListener) adListener).onAdFailed("请初始化Banner配置");
				return false;
			} else {
				bannerListenerList.put(key, (BannerListener) adListener);
				return true;
			}
		} else if (adType.equals("_insert")) {
			if (insertListenerList == null) {
				isNotRequestInsert = true;
				((InsertListener) adListener).onAdFailed("请初始化插屏配置");
				return false;
			} else {
				insertListenerList.put(key, (InsertListener) adListener);
				return true;
			}
		} else if (adType.equals("_open")) {
			if (spreadListenerList == null) {
				((SpreadListener) adListener).onAdFailed("请初始化开屏配置");
				return false;
			} else {
				spreadListenerList.put(key, (SpreadListener) adListener);
				return true;
			}
		} else if (adType.equals("_natives")) {
			if (nativeListenerList == null) {
				((NativeListener) adListener).onAdFailed("请初始化信息流配置");
				return false;
			} else {
				nativeListenerList.put(key, (NativeListener) adListener);
				return true;
			}
		} else if (adType.equals("_video")) {
			if (videoListenerList == null) {
				((VideoListener) adListener).onAdFailed("请初始化视频配置");
				return false;
			} else {
				videoListenerList.put(key, (VideoListener) adListener);
				return true;
			}
		} else {
			Logger.log("error suffix");
			return false;
		}

	}


	/**
	 * Format-specific work, invoked by AdHandleTask.run with the key, space id and view id it was
	 * built with.
	 */
	public abstract void handle(Context activity, String key, String spaceId, int viewId);

	/**
	 * Keeps the manager both as a strong field and behind a SoftReference; run calls handle only
	 * while the reference is still set.
	 */
	public static class AdHandleTask implements Runnable {
		public String adKey;
		public AdBaseManager manager;
		public SoftReference<AdBaseManager> managerRef;
		public Context context;
		public String spaceId;
		public int viewId;

		public AdHandleTask(AdBaseManager m, Context context, String key, String spaceId, int viewId) {
			adKey = key;
			manager = m;
			this.context = context;
			managerRef = new SoftReference<>(m);
			this.spaceId = spaceId;
			this.viewId = viewId;
		}

		@Override
		public final void run() {
			AdBaseManager target = managerRef.get();
			if (target != null) {
				target.handle(context, adKey, spaceId, viewId);
			}

		}
	}

	// Requests the ad configuration for a space id
	public static class AdConfigTask implements Runnable {
        public Context context;
		public String cacheKey;

		public AdBaseManager manager;
		public WeakReference<AdBaseManager> managerRef;

		public String spaceId;
		public String suffix;

		public int adType;

		/**
		 * Created in the field initializer so it can receive this task; it is passed to the HTTP
		 * request as its error callback.
		 */
		public AdErrorCallback requestListener = new ConfigFailureCallback(this);

		public AdConfigTask(Context context, AdBaseManager m, String sid, String suffix, int adType) {
			manager = m;
			this.context = context;
			managerRef = new WeakReference<>(m);
			this.spaceId = sid;
			this.suffix = suffix;
			this.adType = adType;
		}


		@Override
		public final synchronized void run() {
			this.cacheKey = spaceId + suffix;

			if ("config_everytime".equals(configuration.configMode)) {
				requestConfig();
			} else if ("config_default".equals(configuration.configMode)) {
				if (manager.resultString == null) {
					requestConfig();
				} else {
					// Cached path: a task is posted to the main thread with no network request.
					manager.handler.post(new AdHandleTask(managerRef.get(), context, spaceId, manager.resultString, adType));
				}
			}

		}

		/**
		 * Static accessors that return the task's fields directly.
		 */
		public static String getSuffix(AdConfigTask task) {
			return task.suffix;
		}

		public static String getSpaceId(AdConfigTask task) {
			return task.spaceId;
		}

		public static Context getContext(AdConfigTask task) {
			return task.context;
		}

		public static AdBaseManager getManager(AdConfigTask task) {
			return task.manager;
		}

		public static WeakReference<AdBaseManager> getManagerRef(AdConfigTask task) {
			return task.managerRef;
		}

		public static int getAdType(AdConfigTask task) {
			return task.adType;
		}

		/**
		 * POSTs the common parameters as JSON to the distribute URL saved in the init_urls
		 * preferences, or to the built-in default, with spaceId as a query parameter. The request
		 * runs on the HTTP client's executor, and ResponseCallback receives this task.
		 */
		private void requestConfig() {
			Map<String, Object> params = new HashMap<>();
			params.put("cp", ParamUtils.getCommonParams(context));

			Map<String, String> headers = new HashMap<>();
			headers.put("content-type", "application/json;charset=utf-8");

			SharedPreferences spref = context.getSharedPreferences("init_urls", Context.MODE_PRIVATE);
			String url = spref.getString("distribute", "http://api.v2.sdk.example/v4/distribute");

			manager.httpConnect.getExecutor().execute(manager.httpConnect.buildRequest(url + "?spaceId=" + spaceId, "post", params, headers, true, new ResponseCallback(this), requestListener));
		}

	}

}
