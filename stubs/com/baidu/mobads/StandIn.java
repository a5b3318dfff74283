// Stand-in for the Baidu mobads SDK (com.baidu.mobads / com.baidu.mobad.feeds): shared plumbing of
// the plain stand-in ads. A load answers on the main thread; one without a placement id (or
// before setAppSid gave an app id) answers "no ad".
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static String appSid;

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** The reason a request gets no ad, or null when it can be served. */
    public static String check(String adPlaceId) {
        if (appSid == null || appSid.isEmpty() || adPlaceId == null || adPlaceId.isEmpty()) {
            return "no ad: app sid or ad place id missing";
        }
        return null;
    }

    public static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
