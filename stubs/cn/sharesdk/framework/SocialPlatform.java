package cn.sharesdk.framework;

import social.share.core.ActionListener;
import social.share.core.Platform;
import social.share.core.impl.data.ResponseData;

import java.util.HashMap;

/**
 * Stand-in for the share service's social platforms (WeChat, QQ, Weibo, ...), a sign-in service
 * that can't be had here. There is no platform app on the other side: a share is taken at once and
 * answered onComplete with what was shared, a share with nothing in it is answered onError, and a
 * platform reply of null (the user backed out) onCancel. Token and account go to the platform's
 * WeiboDatabase.
 */
public abstract class SocialPlatform extends Platform {

	/** The action code of a share. */
	public static final int ACTION_SHARE = 9;

	public ActionListener listener;
	public String titleUrl;

	/** The platform of this name. */
	public static Platform of(final String name) {
		// The anonymous subclass gets the name before Platform's constructor asks for it.
		return new SocialPlatform() {
			@Override
			public String getPlatformName() {
				return name;
			}
		};
	}

	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void prepareShare(PlatformParams params) {
		shareContent(params.getValue("text", String.class), params.getValue("imagePath", String.class), 0,
				params.getParams(), null);
	}

	@Override
	public void shareContent(String text, String imagePath, int imageResServer, HashMap<String, Object> params,
			HashMap<String, String> customizeds) {
		HashMap<String, Object> res = new HashMap<String, Object>();
		if (titleUrl != null) {
			res.put("titleUrl", titleUrl);
		}
		res.putAll(params);
		if (text != null) {
			res.put("text", text);
		}
		if (imagePath != null) {
			res.put("imagePath", imagePath);
		}
		if (res.isEmpty()) {
			notifyError(ACTION_SHARE, 400, "nothing to share");
		} else {
			handleResponse(ACTION_SHARE, res);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean handleResponse(int messageType, Object result) {
		if (listener == null) {
			return false;
		}
		if (result == null) {
			listener.onCancel(this, messageType);
		} else {
			listener.onComplete(this, messageType, (HashMap<String, Object>) result);
		}
		return true;
	}

	@Override
	public void notifyResult(int resultStatus, int responseCode, String data) {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("code", responseCode);
		res.put("data", data);
		handleResponse(resultStatus, res);
	}

	@Override
	public void notifyError(int resultStatus, int responseCode, String data) {
		if (listener != null) {
			listener.onError(this, resultStatus, new Throwable(responseCode + " " + data));
		}
	}

	@Override
	public ResponseData.Result parseResponse(PlatformParams params, HashMap<String, Object> resp) {
		return new ResponseData.Result();
	}

	@Override
	public void setToken(String token) {
		getDatabase().putValue("token", token);
	}

	@Override
	public void setAccount(String account) {
		setAccountName(account);
	}

	@Override
	public void setTitleUrl(String value) {
		titleUrl = value;
	}

	@Override
	public void logout() {
		reset();
	}

	@Override
	public int getPlatformId() {
		return getPlatformName().hashCode();
	}

	@Override
	public int getVersion() {
		return 1;
	}
}
