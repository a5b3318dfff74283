// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): an express (ready-drawn) ad.
// render() draws a plain placeholder of the accepted size; it reports a show once first on screen
// (after the main thread's turn in which it was attached) and a click when clicked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final String label;
    private ExpressAdInteractionListener listener;
    private TextView view;

    TTNativeExpressAd(Context context, AdSlot slot, String label) {
        this.context = context;
        this.slot = slot;
        this.label = label;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setSlideIntervalTime(int ms) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StandIn.MAIN.post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                float density = context.getResources().getDisplayMetrics().density;
                float width = slot.expressWidth > 0 ? slot.expressWidth : context.getResources().getDisplayMetrics().widthPixels / density;
                float height = slot.expressHeight > 0 ? slot.expressHeight : width * 9 / 16;
                view = StandIn.placeholder(context, label);
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(v, 2);
                        }
                    }
                });
                StandIn.onFirstAttach(view, new Runnable() {
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow(view, 2);
                        }
                    }
                });
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    public void destroy() {
        listener = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
