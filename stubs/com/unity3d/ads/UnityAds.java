// Stand-in for the Unity Ads SDK (com.unity3d): initialising with a game id makes every placement
// ready (each one asked about so far is announced on the main thread); showing one runs the
// playback's callbacks (started, then a second later finished, after which it loads again).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Set<String> shown = new HashSet<>();
    private static final Set<String> asked = new HashSet<>();
    private static IUnityAdsListener listener;
    private static String gameId;

    public enum UnityAdsError {
        NOT_INITIALIZED, SHOW_ERROR
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public static void initialize(Activity activity, final String id, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        HANDLER.post(new Runnable() {
            public void run() {
                if (id == null || id.isEmpty()) {
                    listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "no game id");
                    return;
                }
                gameId = id;
                for (String placementId : new HashSet<>(asked)) {
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return gameId != null && placementId != null && !shown.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            if (listener != null) {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "not ready: " + placementId);
            }
            return;
        }
        shown.add(placementId);
        listener.onUnityAdsStart(placementId);
        HANDLER.postDelayed(new Runnable() {
            public void run() {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                shown.remove(placementId);
                listener.onUnityAdsReady(placementId);
            }
        }, 1000);
    }
}
