/*
 * A fallback that runs when openUrl fails on a key-3 event. onFinish scans the stored event list
 * for the first event whose key is not 3 and handles it like handleCreative's single-event path.
 * Key 1 opens the URL. Key 2 launches the installed app, starts a download, or views the URL when
 * the creative has no app. All inputs are captured at construction.
 */
package com.rendatra.adpoymer.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.rendatra.adpoymer.callback.DownloadManager;
import com.rendatra.adpoymer.model.AdEntry;
import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.model.falcon.FalEntry;

import java.util.List;

public final class EventTask implements AdUtils.Callback {
    /**
     * A raw list; each element is cast to EventBean, so any other element type throws
     * ClassCastException.
     */
    public final List events;
    public final Context context;
    public final FalEntry.DataBean.AdspaceBean.CreativeBean creative;
    public final ConfigResponse.AdConfigItem reporter;

    public EventTask(List events, Context context, FalEntry.DataBean.AdspaceBean.CreativeBean creative, ConfigResponse.AdConfigItem reporter) {
        this.events = events;
        this.context = context;
        this.creative = creative;
        this.reporter = reporter;
    }

    @Override
    public void onFinish() {
        for (int i = 0; i < events.size(); i++) {
            if (((FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean) events.get(i)).getEvent_key() != 3) {
                FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean eventBean = (FalEntry.DataBean.AdspaceBean.CreativeBean.EventBean) events.get(i);
                int eventKey = eventBean.getEvent_key();
                String eventValue = eventBean.getEvent_value();
                if (eventKey == 1) {
                    // TaskCallback's onFinish does nothing, so a failure here ends the fallback
                    // chain.
                    AdUtils.openUrl(context, eventValue, new TaskCallback(this));
                } else if (eventKey == 2) {
                    String url = AdUtils.resolveUrl(eventValue);
                    FalEntry.DataBean.AdspaceBean.CreativeBean.AppBean appBean = creative.getApp();
                    if (appBean != null) {
                        if (AdUtils.isPackageInstalled(context, appBean.getApp_package())) {
                            AdUtils.launchApp(context, appBean.getApp_package());
                        } else {
                            AdEntry entry = new AdEntry(appBean.getApp_package(), appBean.getApp_name(), url, reporter,creative.getTracking());
                            DownloadManager.download(context, entry);
                            Toast.makeText(context, "正在下载，请耐心等待", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }
                }
                // Ends the loop after the first non-3 event, even if its key is neither 1 nor 2.
                // Example: keys [3, 4, 1] pick the 4, and nothing opens.
                i = events.size();
            }
        }
    }
}
