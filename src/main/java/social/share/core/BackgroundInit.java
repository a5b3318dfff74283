/*
 * Keeps one lazily created instance that checks runtime readiness on a background thread; isReady
 * reads the volatile flag that thread writes.
 */
package social.share.core;

import app.SdkRuntime;
import social.share.core.log.BBLogHandler;

public class BackgroundInit {

    public volatile boolean ready;
    public static volatile BackgroundInit instance = null;

    public BackgroundInit() {
        ready = false;
        new Thread() {
            @Override
            public void run() {
                try {
                    ready = SdkRuntime.checkReady();
                } catch (Throwable t) {
                    // A failed check is logged and leaves ready false, so isReady keeps returning
                    // false.
                    BBLogHandler.getInstance().logWarning(t);
                }
            }
        }.start();
    }

    /**
     * Both checks hold the class lock, so calls through here create at most one instance.
     */
    public static synchronized BackgroundInit getInstance() {
        if (instance == null) {
            synchronized (BackgroundInit.class) {
                if (instance == null) {
                    instance = new BackgroundInit();
                }
            }
        }
        return instance;
    }

    public boolean isReady() {
        return ready;
    }
}
