/*
 * Reports the SDK version string taken from VersionInfo.
 */
package social.share.core;

import app.info.VersionInfo;

public class SdkInfo {

    public static String getSdkVersion() {
        return VersionInfo.getVersion();
    }
}
