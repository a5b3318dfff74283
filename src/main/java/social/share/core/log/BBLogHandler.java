package social.share.core.log;

import app.log.Logger;

/**
 * The share SDK's log: the app.log Logger of the tag "ShareSDK".
 */
public class BBLogHandler {
	public static final String TAG = "ShareSDK";
	public static final BBLogHandler instance = new BBLogHandler();

	public static BBLogHandler getInstance() {
		return instance;
	}

	public void logWarning(Throwable t) {
		Logger.getLogger(TAG).warnThrowable(t);
	}

	public void logWarningMessage(String msg) {
		Logger.getLogger(TAG).warnMessage(msg);
	}

	public void logError(Throwable t) {
		Logger.getLogger(TAG).errorThrowable(t);
	}

	public void logErrorMessage(String msg) {
		Logger.getLogger(TAG).errorFormat(msg);
	}
}
