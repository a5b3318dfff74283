/*
 * Callback that runs when an AdUtils step finishes and acts on the first creative event whose key
 * is not 3. Key 1 opens the event value as a URL. Key 2 launches the advertised app if it is
 * installed, or otherwise starts a download and shows a toast. When the creative has no app info,
 * key 2 opens the URL instead. Any other key is only logged. Both URL opens pass callbacks whose
 * onFinish does nothing.
 */
package com.rendatra.adpoymer.view;

import android.widget.Toast;

import com.rendatra.adpoymer.model.AdEntry;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.Logger;
import com.rendatra.adpoymer.callback.DownloadManager;

import java.util.List;

/**
 * 对创意事件的传值
 */

public class CreativeEventHandler implements AdUtils.Callback {
    public final BannerView owner;
    /**
     * Creative events kept in their given order; only the first one with a key other than 3 is
     * handled.
     */
    public final List<FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean> events;
    public final FalEntry.DataBean.AdspaceBean.CreativeBean creative;

    public CreativeEventHandler(BannerView owner, List<FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean> events, FalEntry.DataBean.AdspaceBean.CreativeBean creative) {
        this.owner = owner;
        this.events = events;
        this.creative = creative;
    }

    @Override
    public void onFinish() {  //处理点击事件：打开链接或下载应用

        for (int i = 0; i < events.size(); i++) {
            // Key 3 events are skipped and the loop moves on to the next one.
            if (events.get(i).getEvent_key() != 3) {
                FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean falEvent = events.get(i);
                int key = falEvent.getEvent_key();
                String value = falEvent.getEvent_value();
                Logger.log("fmobi click url " + value);
                if (key == 1) {  //点击事件/普通创意
                    AdUtils.openUrl(BannerView.getContext(owner), value, new EventCallbackStubC(this));
                } else if (key == 2) { // App创意
                    // The value is resolved through BannerView first and used only as the download
                    // URL; both URL-open paths use the raw value.
                    String realUrl = BannerView.resolveUrl(owner, value);
                    FalEntry.DataBean.AdspaceBean.CreativeBean.AppBean app = creative.getApp();
                    if (app != null) {  //App信息不为空
                        // The package name decides between launching the installed app and
                        // downloading it.
                        if (AdUtils.isPackageInstalled(BannerView.getContext(owner), app.getApp_package())) { //应用安装了
                            AdUtils.launchApp(BannerView.getContext(owner), app.getApp_package());
                        } else {   //没有安装
                            // The download entry carries the package, app name, resolved URL, ad
                            // config and the creative's tracking data.
                            AdEntry adEntry = new AdEntry(app.getApp_package(), app.getApp_name(), realUrl, BannerView.getAdConfig(owner), creative.getTracking());
                            DownloadManager.download(BannerView.getContext(owner), adEntry);  //下载APP
                            Toast.makeText(BannerView.getContext(owner), "正在下载，请耐心等待", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AdUtils.openUrl(BannerView.getContext(owner), value, new EventCallbackStubD(this)); //打开广告链接
                    }
                }
                // Setting i to the size ends the loop after one handled event. For example, with
                // keys [3, 1, 2], index 0 is skipped, index 1 opens its URL, and the key 2 event
                // is never reached.
                i = events.size();
            }
        }
    }
}
