/*
 * Static helpers that turn an ad creative's click into an action. handleCreative first adds the
 * creative's click-report URLs to the AdCache, then acts on its events: it opens a link, launches
 * an installed app or hands a download entry to DownloadManager. Click and tracking URLs pass
 * through parseTarget, which unwraps up to two "target=" layers and fills placeholder macros. With
 * several events, openUrl gets an EventTask, so that if an event with key 3 fails to open, a
 * remaining event is tried instead. lastClickTime is static state shared by every caller of
 * isRapidClick.
 */
package com.rendatra.adpoymer.tool;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rendatra.adpoymer.callback.AdCache;
import com.rendatra.adpoymer.callback.DownloadManager;
import com.rendatra.adpoymer.model.AdEntry;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.falcon.FalEntry;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;

public class AdUtils {
	/**
	 * Milliseconds of the previous isRapidClick call; it starts at 0, so the first call is never
	 * rapid.
	 */
	public static long lastClickTime;

	/**
	 * openUrl calls this only when building or starting the view intent throws, never on success
	 * or on an empty URL.
	 */
	public interface Callback{
		void onFinish();
	}
	
	public static String resolveUrl(String url){
		return parseTarget(url);
	}

	/**
	 * heightPixels is an int in pixels, widened to float; it is not converted to dp.
	 */
	public static final float getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;

	}

	public static final float getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;

	}

	/**
	 * A null or empty URL returns without calling the callback. Any exception from parsing or
	 * startActivity, such as no activity handling the URI, calls callback.onFinish so the caller
	 * can fall back; the callback must be non-null for that path.
	 */
	public static void openUrl(Context context, String url, Callback callback) {
		try {
			if (TextUtils.isEmpty(url))  return;
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK lets this start an activity from a non-Activity context such as the
			// application context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}catch (Exception e){
			callback.onFinish();
			e.printStackTrace();
		}
	}

	public static void launchApp(Context context, String packageName) {
		// Null when the package has no launcher activity or is not installed, in which case
		// nothing is started.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) return;
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String parseTarget(String originCsjUrl){

		if (!originCsjUrl.contains("__")) {
			try {
				// Only the text between the first and second "target=" is kept.
				String[] split = originCsjUrl.split("target=");
				if (split.length > 1) {
					originCsjUrl = URLDecoder.decode(split[1]);
					if (!originCsjUrl.contains("__")) {
						split = originCsjUrl.split("target=");
						if (split.length > 1) {
							originCsjUrl = URLDecoder.decode(split[1]);
						}
					}

					originCsjUrl = replaceMacros(originCsjUrl);
				}
			} catch (Exception e) {
				// Returns whatever has been decoded so far.
				return originCsjUrl;
			}

			return originCsjUrl;
		} else {
			originCsjUrl = replaceMacros(originCsjUrl);
			return originCsjUrl;
		}
	}

	/**
	 * __LAT__ is replaced only when __LON__ is present, and the touch-point placeholders only when
	 * __DOWN_X__ is present. Coordinates become "0.0" and touch points become empty.
	 */
	public static String replaceMacros(String originCsjUrl) {
		if (originCsjUrl.contains("__LON__")) {
			originCsjUrl = originCsjUrl.replace("__LON__", "0.0").replace("__LAT__", "0.0");
		}

		if (originCsjUrl.contains("__DOWN_X__")) {
			originCsjUrl = originCsjUrl.replace("__DOWN_X__", "").replace("__DOWN_Y__", "").replace("__UP_X__", "").replace("__UP_Y__", "");
		}

		return originCsjUrl;
	}

	/**
	 * Returns true when less than 1500 ms have passed since the previous call. The timestamp
	 * updates even on a rapid call, so taps at t=1000 and t=2000 both count as rapid because each
	 * gap is 1000 ms.
	 */
	public static boolean isRapidClick() {
		final long now = System.currentTimeMillis();
		final boolean rapid = now - lastClickTime < 1500L;
		lastClickTime = now;
		return rapid;
	}

	public static String getDeviceToken(Context context) {
		// Stays "" on any failure: no provider (a null client throws inside the try), a missing
		// bundle key, or bad JSON.
		String token = "";

		final ContentResolver resolver = context.getContentResolver();
		ContentProviderClient client = null;
		try {
			final String method = "getDeviceValidationToken";
			final String tokenKey = "device_token_json";
			Uri uri = Uri.parse("content://com.miui.analytics.server.AnalyticsProvider");
			client = resolver.acquireContentProviderClient(uri);
			Bundle extras = new Bundle();
			Bundle result = client.call(method, "", extras);
			String json = result.getString(tokenKey);
			JSONObject jsonObject = new JSONObject(json);
			token = jsonObject.getString("token");
		}catch (Exception e){

		} finally {
			// Releases the provider client on both success and failure.
			if (client != null) client.release();
		}
		return token;
	}


	public static int dpToPx(Context context, float dp) {
		// Adding 0.5f rounds positive results to the nearest pixel. Example: 10dp at density 2.75
		// gives 27.5 + 0.5 = 28.
		return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		ApplicationInfo applicationInfo = null;
		try {
			// Flags 0 asks for no extra metadata; an unknown package throws and yields false.
			applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return applicationInfo != null;
	}


    /**
     * 根据 CreativeBean 类型 处理
     *  @param context  上下文
     * @param creative 例如  CreativeBean
     */
    public static void handleCreative(Context context, FalEntry.DataBean.AdspaceBean.CreativeBean creative, ConfigResponse.AdConfigItem reporter) {
        try {
            List<FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean> events = creative.getEvent();


            // Click URLs are reported before any event is handled, whatever the events later do.
            reportClickUrls(creative.getClick(),context);

            if (events != null && events.size() > 0) {
                // A single event is handled directly. Key 1 opens the URL with no fallback, key 2
                // opens or installs the app, and any other key does nothing.
                if (events.size() == 1) {
                    FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean eventBean = events.get(0);
                    int eventKey = eventBean.getEvent_key();
                    String eventVal = eventBean.getEvent_value();

                    if (eventKey == 1) {
                        openUrl(context,eventVal, new EmptyCallback());
                    } else if (eventKey == 2) {
                        // For key 2 the event value is unwrapped like a click URL before being
                        // used as a download or page URL.
                        eventVal = parseTarget(eventVal);
                        FalEntry.DataBean.AdspaceBean.CreativeBean.AppBean app = creative.getApp();
                        if (app != null) {
                            if (isPackageInstalled(context, app.getApp_package())) { // 已安装
                                launchApp(context, app.getApp_package());
                            } else {
                                // The entry carries the creative's tracking list and the reporter
                                // along with the download URL.
                                AdEntry entry = new AdEntry(app.getApp_package(), app.getApp_name(), eventVal, reporter, creative.getTracking());
                                DownloadManager.download(context, entry);
                                Toast.makeText(context, "正在下载，请耐心等待", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Without app data the resolved URL is opened as a page.
                            Uri uri = Uri.parse(eventVal); // 加载一个网页
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    // With several events, only key-3 events are opened directly, each with its
                    // own EventTask fallback; other keys are reached only through that fallback.
                    for (int i = 0; i < events.size(); i++) {
                        if (events.get(i).getEvent_key() == 3) {
                            openUrl(context,events.get(i).getEvent_value(), new EventTask(events,context,creative,reporter));
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void reportClickUrls(List<String> urls,Context context) {
        try {
            // A null or empty list is a no-op.
            if (urls != null && urls.size() > 0) {
                AdCache aCache = AdCache.getInstance(context);
                for (int i = 0; i < urls.size(); i++) {
                    String url = urls.get(i);
                    aCache.add(parseTarget(url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void reportTracking(List<FalEntry.DataBean.AdspaceBean.CreativeBean.Tracking> trackings, String type,Context context) {
        // Only entries whose key equals type contribute URLs. Unlike reportClickUrls, exceptions
        // here reach the caller.
        AdCache aCache = AdCache.getInstance(context);
        if (trackings != null && trackings.size() > 0) {
            for (int i = 0; i < trackings.size(); i++) {
                if (trackings.get(i).getTracking_key().equals(type)) {
                    List<String> trackingValue = trackings.get(i).getTracking_value();
                    if (trackingValue != null && trackingValue.size() > 0) {
                        for (int j = 0; j < trackingValue.size(); j++) {
                            String url = trackingValue.get(j);
                            aCache.add(parseTarget(url));
                        }
                    }
                }
            }
        }
    }


	public static boolean isViewVisible(View view) {
		if (view == null || ScreenUtil.isViewHidden(view)) {
			return false;
		}
		// Counts as visible only when not null, not hidden, and at least 60 by
		// ScreenUtil.getVisiblePercent.
		return ScreenUtil.getVisiblePercent(view) >= 60;
	}
}
