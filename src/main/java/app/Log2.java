package app;

import app.log.Logger;

/**
 * The support packages' own logger: the Logger of one fixed tag.
 */
public class Log2 {
	public static final String TAG = "Log2";

	public static Logger getInstance() {
		return Logger.getLogger(TAG);
	}
}
