/*
 * Runs after the key-3 event URL has been opened from CreativeOverlayView.onClick. It finds the
 * first event whose key isn't 3 and acts on it. Key 1 stops the countdown and opens the URL. Key 2
 * launches or downloads the app, or opens the URL when there is no app info, then stops the
 * countdown. Any other key does nothing.
 */
package com.rendatra.adpoymer.view;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.rendatra.adpoymer.callback.DownloadManager;
import com.rendatra.adpoymer.model.AdEntry;
import com.rendatra.adpoymer.model.falcon.FalEntry;
import com.rendatra.adpoymer.tool.AdUtils;
import com.rendatra.adpoymer.tool.Logger;

import java.util.List;

/**
 * @description 事件点击回调
 */
public class EventClickCallback implements AdUtils.Callback {
    public final CreativeOverlayView outer;
    public final List events;

    public EventClickCallback(CreativeOverlayView outer, List events) {
        this.outer = outer;
        this.events = events;
    }

    @Override
    public void onFinish() {
        // onFinish may be called once for each key-3 event opened, and each call repeats this
        // search.
        for (int j = 0; j < events.size(); j++) {
            if (((FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean) events
                    .get(j)).getEvent_key() != 3) {
                int event_key = ((FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean) events
                        .get(j)).getEvent_key();
                String event_url = ((FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean) events
                        .get(j)).getEvent_value();
                Logger.log("fmobi click url " + event_url);
                // A key other than 1 or 2 still ends the search below, so at most one non-3 event
                // is handled.
                if (event_key == 1) {
                    CreativeOverlayView.stopCountdownOf(outer);
                    // UrlCallbackStub does nothing on finish, so nothing follows this open.
                    AdUtils.openUrl(CreativeOverlayView.getContext(outer), event_url, new UrlCallbackStub(this));
                } else if (event_key == 2) {// 下载
                    // The URL is unwrapped and macro-filled through the overlay, using the touch
                    // values it recorded.
                    final String url = CreativeOverlayView.resolveTargetOf(outer, event_url);
                    FalEntry.DataBean.AdspaceBean.CreativeBean.AppBean app = CreativeOverlayView.getCreative(outer).getApp();
                    // If the package is installed it is launched. Otherwise an AdEntry with the
                    // creative's tracking data is handed to DownloadManager and a toast is shown.
                    // Without app info, the URL is opened with ACTION_VIEW.
                    if (app != null) {
                        if (AdUtils.isPackageInstalled(CreativeOverlayView.getContext(outer),
                                app.getApp_package())) {
                            // 直接打开app
                            AdUtils.launchApp(CreativeOverlayView.getContext(outer), app.getApp_package());

                        } else {
                            // 开始下载
                            AdEntry ae = new AdEntry(app.getApp_package(),
                                    app.getApp_name(), url, CreativeOverlayView.getAdInfo(outer),
                                    CreativeOverlayView.getCreative(outer).getTracking());
                            DownloadManager.download(CreativeOverlayView.getContext(outer), ae);
                            Toast.makeText(CreativeOverlayView.getContext(outer), "正在下载，请耐心等待",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        CreativeOverlayView.getContext(outer).startActivity(intent);
                    }
                    CreativeOverlayView.stopCountdownOf(outer);
                }
                // Setting j to the list size ends the loop after the first matching event.
                j = events.size();
            }
        }
    }
}
