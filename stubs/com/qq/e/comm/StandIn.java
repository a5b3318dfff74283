// Stand-in for the Tencent GDT SDK (com.qq.e): shared plumbing of the plain stand-in ads. A load
// answers on the main thread; a load without an app id or a placement id answers "no ad".
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** The reason a request gets no ad, or null when it can be served. */
    public static AdError check(String appId, String posId) {
        if (appId == null || appId.isEmpty() || posId == null || posId.isEmpty()) {
            return new AdError(5004, "no ad: app id or placement id missing");
        }
        return null;
    }

    /** The plain placeholder shown as the ad's creative. */
    public static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
