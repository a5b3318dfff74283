// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): shared plumbing of the plain
// stand-in ads. Loads answer on the main thread; a load without an app id (TTAdSdk.init) or a code
// id answers with an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class StandIn {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The reason a request gets no ad, or null when it can be served. */
    static String check(AdSlot slot) {
        if (TTAdSdk.config == null || TTAdSdk.config.appId == null || TTAdSdk.config.appId.isEmpty()) {
            return "no ad: TTAdSdk not initialised with an app id";
        }
        if (slot.codeId == null || slot.codeId.isEmpty()) {
            return "no ad: code id missing";
        }
        return null;
    }

    /** The plain placeholder shown as the ad's creative. */
    static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Runs once the view is first attached to a window, after the current turn of the main thread (the impression). */
    static void onFirstAttach(View view, final Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(shown);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
