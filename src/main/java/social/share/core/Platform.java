package social.share.core;

import social.share.core.impl.data.ResponseData;

import java.util.HashMap;

public abstract class Platform {

	public PlatformCore core;
	public final WeiboDatabase database;

	public Platform() {
		// This runs during superclass construction, so subclass fields are not yet assigned when
		// core is built and initialized.
		core = new PlatformCore(this);
		// The database is taken from core before initialize runs, and the final field keeps that
		// one instance.
		database = core.getDatabase();
		core.initialize();
	}

	public void reset() {
		// The platform is marked inactive before its stored state is reset by name.
		core.setActive(false);
		core.reset(getPlatformName());
	}

	public String getMetaData(String platformName, String metaDataKey) {
		// This gives null when the SDK instance could not be created.
		return ShareSDK.getMetaData(platformName, metaDataKey);
	}

	public int getStatus() {
		return core.getStatus();
	}

	public boolean getCustomFlag() {
		return core.getCustomFlag();
	}

	public void setAccountName(String account) {
		core.setAccountName(account);
	}

	public WeiboDatabase getDatabase() {
		return database;
	}

	/**
	 * A concrete subclass, because ShareParams itself is abstract and cannot be instantiated.
	 */
	public static class PlatformParams extends ShareParams {
	}

	public abstract void setToken(String token);

	public abstract void setAccount(String account);

	/** Set the URL of the title-head picture */
	public abstract void setTitleUrl(String value);

	/**
	 * <p>
	 * @param text Share the text of the message
	 * @param imagePath share images local path
	 * @param params Additional sharing properties
	 */
	public abstract void shareContent(String text, String imagePath,
			int imageResServer, HashMap<String, Object> params,
			HashMap<String, String> customizeds);

	public abstract void prepareShare(PlatformParams params);
	
	public abstract ResponseData.Result parseResponse(PlatformParams params, HashMap<String, Object> resp);

	public abstract void logout();

	/**
	 * Notification result
	 * <p>
	 * @param data attached data
	 */
	public abstract void notifyResult(int resultStatus, int responseCode,
			String data);

	/** Notification error */
	public abstract void notifyError(int resultStatus, int responseCode,
			String data);
	
	/**
	* Process the response returned by the platform.
	* <p>
	* @param messageType action type
	* @param result response data
	*/
	public abstract boolean handleResponse(int messageType, Object result);
	
	/** Get the platform's ID representing the platform */
	public abstract int getPlatformId();

	/** Get platform name */
	public abstract String getPlatformName();

	/** Get the version number of the social platform */
	public abstract int getVersion();
}
