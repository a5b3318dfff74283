package app.info;

public class VersionInfo {

	/** The SDK version, the one that ShareSDK parses into its version number. */
	public static final String VERSION = "3.8.0";

	public static String getVersion() {
		return VERSION;
	}
}
