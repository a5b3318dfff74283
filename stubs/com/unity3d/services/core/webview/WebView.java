// Stand-in for the Unity Ads SDK (com.unity3d): its web view, here Android's.
package com.unity3d.services.core.webview;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
