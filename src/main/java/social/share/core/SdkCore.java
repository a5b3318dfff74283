package social.share.core;

import android.content.res.Resources;

import app.SdkRuntime;
import cn.sharesdk.framework.SocialPlatform;
import social.share.core.link.LinkListener;

import java.util.HashMap;

/**
 * The share SDK's core behind ShareSDK: one Platform per name, made on first request.
 */
public class SdkCore {

	public final HashMap<String, Platform> platforms = new HashMap<String, Platform>();
	public boolean enabled = true;

	/** Starts the readiness check (BackgroundInit). */
	public void initialize() {
		BackgroundInit.getInstance();
	}

	public Platform getPlatform(String name) {
		synchronized (platforms) {
			Platform platform = platforms.get(name);
			if (platform == null) {
				platform = SocialPlatform.of(name);
				platforms.put(name, platform);
			}
			return platform;
		}
	}

	public void setEnabled(boolean enable) {
		enabled = enable;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** The link service is not part of this build: no id is asked for. */
	public void getLinkId(HashMap<String, Object> map, LinkListener callback) {
	}

	/** A value stored for the platform (its WeiboDatabase). */
	public String getMetaData(String platform, String key) {
		return getPlatform(platform).getDatabase().getValue(key);
	}

	/** The name of the resource resId when it is of this category ("string", "drawable", ...). */
	public String getResource(int resId, String category) {
		Resources res = SdkRuntime.getContext().getResources();
		return category.equals(res.getResourceTypeName(resId)) ? res.getResourceEntryName(resId) : null;
	}

	public boolean isReady() {
		return BackgroundInit.getInstance().isReady();
	}

	/** The stand-in platforms have no test mode. */
	public boolean isTestMode() {
		return false;
	}
}
