package com.rendatra.adpoymer.callback;

import android.content.Context;
import android.net.Uri;

import com.rendatra.adpoymer.model.AdEntry;

/**
 * Downloads an advertised app (its URL is the entry's app key) through the system's download
 * manager.
 */
public class DownloadManager {
    public static void download(Context context, AdEntry entry) {
        android.app.DownloadManager manager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(entry.getAppKey()));
        request.setTitle(entry.getAdName());
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        manager.enqueue(request);
    }
}
