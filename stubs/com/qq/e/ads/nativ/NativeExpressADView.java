// Stand-in for the Tencent GDT SDK (com.qq.e): one express ad view. render() fills it with a
// plain placeholder; being shown counts as exposure, a click on it is reported.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            public int getAdPatternType() {
                return 1;
            }
        };
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void preloadVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoCached(this);
        }
    }

    public void render() {
        removeAllViews();
        View ad = StandIn.placeholder(getContext(), "GDT 原生广告");
        ad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onADClicked(NativeExpressADView.this);
            }
        });
        int height = size != null && size.getHeight() > 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.getHeight(), getResources().getDisplayMetrics())
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        listener.onRenderSuccess(this);
        post(new Runnable() {
            public void run() {
                if (!exposed) {
                    exposed = true;
                    listener.onADExposure(NativeExpressADView.this);
                }
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
