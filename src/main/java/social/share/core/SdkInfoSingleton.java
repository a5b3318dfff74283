/*
 * Lazily creates a single SdkModule subclass instance on the first getInstance call and caches it
 * in a public static field.
 */
package social.share.core;

import app.tools.SdkModule;

public class SdkInfoSingleton extends SdkModule {

    public static SdkInfoSingleton instance = null;

    public static SdkInfoSingleton getInstance() {
        if (instance == null) {
            instance = new SdkInfoSingleton();
        }
        return instance;
    }
}
