// Stand-in for the Tencent GDT SDK (com.qq.e): a content feed loader. A page load hands back ten
// placeholder items.
package com.qq.e.ads.contentad;

import android.content.Context;

import com.qq.e.comm.StandIn;

import java.util.ArrayList;
import java.util.List;

public class ContentAD {
    private final String appId;
    private final String posId;
    private final ContentADListener listener;

    public interface ContentADListener {
        void onContentADLoaded(List<ContentAdData> list);

        void onContentADStatusChanged(ContentAdData data);

        void onADVideoLoaded(ContentAdData data);

        void onNoContentAD(int errorCode);

        void onContentADError(ContentAdData data, int errorCode);
    }

    public ContentAD(Context context, String appId, String posId, ContentADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int page, final int channel, boolean useCache) {
        StandIn.post(new Runnable() {
            public void run() {
                if (StandIn.check(appId, posId) != null) {
                    listener.onNoContentAD(5004);
                    return;
                }
                List<ContentAdData> list = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list.add(new ContentAdData());
                }
                listener.onContentADLoaded(list);
            }
        });
    }
}
