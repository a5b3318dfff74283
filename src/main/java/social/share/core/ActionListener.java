package social.share.core;

import java.util.HashMap;

/** Response processing interface */
public interface ActionListener {

	/**
	* Called when a platform operation completes successfully.
	* <p>
	* @param platform the platform of the operation
	* @param action operation type
	* @param res data returned by the operation
	*/
	void onComplete(Platform platform, int action,
			HashMap<String, Object> res);

	/**
	 * Called when a platform operation fails.
	 * <p>
	 * @param platform the platform of the operation
	 * @param action operation type
	 * @param t error information
	 */
	void onError(Platform platform, int action, Throwable t);

	/**
	 * Called when a platform operation is cancelled.
	 * <p>
	 * @param platform the platform of the operation
	 * @param action operation type
	 */
	void onCancel(Platform platform, int action);
}
