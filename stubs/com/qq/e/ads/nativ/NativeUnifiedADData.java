// Stand-in for the Tencent GDT SDK (com.qq.e): one self-rendered native ad. Its texts are plain
// placeholders and it carries no images. Bound to a container, being shown counts as exposure and
// a click on one of the click views is reported.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private final int index;
    private NativeADEventListener listener;
    private boolean exposed;

    NativeUnifiedADData(int index) {
        this.index = index;
    }

    public String getTitle() {
        return "GDT 广告 " + index;
    }

    public String getDesc() {
        return "GDT 原生广告占位";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return false;
    }

    /** 1 image, 2 video. */
    public int getAdPatternType() {
        return 1;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onADClicked();
                            }
                        }
                    });
                }
            }
        }
        container.post(new Runnable() {
            public void run() {
                if (!exposed && listener != null) {
                    exposed = true;
                    listener.onADExposed();
                }
            }
        });
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
